package com.cylelio.keyboard.sindhikeypad.club.Modell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The bundled word list: UTF-8, one lower-case word a line, most frequent first.
 */
public class DictionaryModel {

    private static final int MAX_COMPLETIONS = 5;
    private static DictionaryModel instance;
    private final List<String> words = new ArrayList<>();

    private DictionaryModel(InputStream in) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                words.add(line);
            }
        }
    }

    /**
     * Reads the list on the first call only. Later calls return the same instance and leave their
     * stream unread.
     */
    public static DictionaryModel getInstance(InputStream in) {
        if (instance == null) {
            try {
                instance = new DictionaryModel(in);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return instance;
    }

    /**
     * Returns a new list of at most MAX_COMPLETIONS words that begin with the prefix, in the
     * list's order, so the most frequent come first. The prefix itself counts when it is a word.
     */
    public List<String> complete(String prefix) {
        List<String> result = new ArrayList<>();
        for (String word : words) {
            if (word.startsWith(prefix)) {
                result.add(word);
                if (result.size() == MAX_COMPLETIONS) {
                    break;
                }
            }
        }
        return result;
    }
}
