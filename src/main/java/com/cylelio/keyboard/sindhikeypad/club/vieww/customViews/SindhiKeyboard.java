package com.cylelio.keyboard.sindhikeypad.club.vieww.customViews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.cylelio.keyboard.sindhikeypad.R;

/**
 * A keyboard layout read from an XML resource, whose enter key (code 10) can be labelled for the
 * field's editor action.
 */
public class SindhiKeyboard extends Keyboard {

    /**
     * Set from createKeyFromXml, which runs inside the super constructor. The field therefore has
     * no initializer, which would run afterwards and clear it.
     */
    private Key enterKey;

    public SindhiKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        Key key = super.createKeyFromXml(res, parent, x, y, parser);
        if (key.codes[0] == 10) {
            enterKey = key;
        }
        return key;
    }

    /**
     * Labels the enter key with the field's action. The mask matches the one the service uses
     * for the enter key, so a field with IME_FLAG_NO_ENTER_ACTION gets the return label. A layout
     * without an enter key is left as it is.
     */
    public void setImeOptions(Resources res, int imeOptions) {
        if (enterKey == null) {
            return;
        }
        int label;
        switch (imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_GO:
                label = R.string.kb_enter_go;
                break;
            case EditorInfo.IME_ACTION_NEXT:
                label = R.string.kb_enter_next;
                break;
            case EditorInfo.IME_ACTION_SEND:
                label = R.string.kb_enter_send;
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                label = R.string.kb_enter_search;
                break;
            case EditorInfo.IME_ACTION_DONE:
                label = R.string.kb_enter_done;
                break;
            default:
                label = R.string.kb_enter_return;
                break;
        }
        // The icon is cleared, because KeyboardView draws an icon instead of the label.
        enterKey.icon = null;
        enterKey.iconPreview = null;
        enterKey.label = res.getText(label);
    }
}
