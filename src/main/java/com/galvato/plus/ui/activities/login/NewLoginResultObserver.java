/*
 * One object serves NewLogin as both an activity-result callback, whose result goes to the Google
 * sign-in handler, and a LiveData observer, whose value goes to the sign-up success handler.
 */
package com.galvato.plus.ui.activities.login;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

public final class NewLoginResultObserver implements Observer, ActivityResultCallback {
    public final NewLogin login;

    public NewLoginResultObserver(NewLogin login) {
        this.login = login;
    }

    @Override
    public final void onActivityResult(Object obj) {
        NewLogin.onGoogleSignResult(this.login, (ActivityResult) obj);
    }

    @Override
    public final void onChanged(Object obj) {
        // The raw interface accepts any Object, so the observed data must hold Boolean values or
        // this cast throws.
        NewLogin.onSignupSuccess(this.login, (Boolean) obj);
    }
}
