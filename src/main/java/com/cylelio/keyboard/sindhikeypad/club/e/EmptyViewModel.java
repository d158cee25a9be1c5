/*
 * A view model that ignores the repository it is given and holds no state.
 */
package com.cylelio.keyboard.sindhikeypad.club.e;

import androidx.lifecycle.ViewModel;

import com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository;

public final class EmptyViewModel extends ViewModel {
    public EmptyViewModel(DataRepository dataRepositry) {
    }
}
