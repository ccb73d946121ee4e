/*
 * Implements many callback interfaces in one class and picks behaviour from an integer mode and an
 * untyped target, both set at construction. The d, f and onRefresh methods switch on mode and cast
 * target to the class each case expects; c uses target as a map to fill, and a uses neither. A
 * mode paired with the wrong target or callback fails with ClassCastException at the cast.
 */
package com.galvato.plus.ui.activities.tvList;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.s_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvato.plus.models.VideosPage;
import com.galvato.plus.ui.activities.forgotpass.ForgotPassword;
import com.galvato.plus.ui.activities.main.Splash;
import com.galvato.plus.ui.activities.payment.BankOnlinePayment;
import com.galvato.plus.ui.activities.payment.OperatorsListActivity;
import com.galvato.plus.ui.activities.register.SignUp;
import com.galvato.plus.ui.activities.ussd.USSDActivity;
import com.galvato.plus.ui.fragments.calendar.FilteredSport;
import com.galvato.plus.ui.fragments.calendar.Sport;
import com.galvato.plus.ui.fragments.gallery.FilteredGallery;
import com.galvato.plus.ui.fragments.home.FilteredHome;
import com.galvato.plus.ui.fragments.home.Home;
import com.galvato.plus.ui.fragments.tv.FilteredTv;
import com.galvato.plus.ui.fragments.tv.TvFragment;

import i4.p_2;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import k6.g_2;

import o5.a_2;
import o5.d_2;
import o5.i_2;

import p7.k0_2;

import r3.r_2;

public final class TvListDispatcher implements SwipeRefreshLayout.OnRefreshListener, r_2.c_2, p_2.c_2, p_2.a_2, a_2, d_2, s_2, g_2.a_2 {

    public final int mode;
    /**
     * Cast on use: a Map in c, a Splash or k0_2.a_2 in d, and one of several screens in f or
     * onRefresh.
     */
    public final Object target;

    public TvListDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    // Reads the registration token from the response bundle or turns the reported error into an IOException.
    @Override
    public Object a(i_2 task) {
        try {
            // Anything thrown here or below, including the IOExceptions built in this method,
            // reaches the catch and is rethrown unchanged.
            Bundle bundle = (Bundle) task.j(IOException.class);
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            String token = bundle.getString("registration_id");
            // registration_id is checked before unregistered, so a bundle with both yields
            // registration_id; either value is returned as-is as the token.
            if (token == null) {
                token = bundle.getString("unregistered");
                if (token == null) {
                    String error = bundle.getString("error");
                    // RST is tested before the generic case so it becomes INSTANCE_ID_RESET; any
                    // other non-null error string becomes the exception message verbatim.
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (error != null) {
                        throw new IOException(error);
                    }
                    // Reached only when none of the three keys is present; the whole bundle is
                    // logged with a stack trace before falling back to SERVICE_NOT_AVAILABLE.
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
            return token;
        } catch (Throwable thrown) {
            // Rethrowing through sneakyThrow lets a checked IOException leave a method that
            // doesn't declare it, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Groups the cursor's (id, key, value) rows into the map by id.
    @Override
    public Object c(Object result) {
        // The target map is filled in place and the method returns null, so callers read the
        // result from the map; ids already in it get their sets extended.
        Map<Long, Set<p_2.b_2>> topics = (Map<Long, Set<p_2.b_2>>) target;
        Cursor cursor = (Cursor) result;

        p_2.b_2 topic;
        Set<p_2.b_2> current_topics;
        long id;

        // Column 0 is the id, and columns 1 and 2 build the p_2.b_2 entry; iteration starts at the
        // cursor's current position and the cursor is not closed here.
        while (cursor.moveToNext()) {
            id = cursor.getLong(0);
            current_topics = topics.get(id);

            // For example, rows (5,a,b), (5,c,d), (7,e,f) give id 5 two entries and id 7 one;
            // whether duplicate rows collapse depends on p_2.b_2's equals and hashCode.
            if(current_topics == null) {
                current_topics = new HashSet<>();
                topics.put(id, current_topics);
            }

            topic = new p_2.b_2(cursor.getString(1), cursor.getString(2));
            current_topics.add(topic);
        }

        return null;
    }

    @Override
    public void d(i_2 task) {
        switch (mode) {
            // Mode 7 ignores the task; every other mode hands target and task to
            // Splash.onTopicSubscribeDone.
            case 7:
                ((k0_2.a_2) target).a();
                break;
            default:
                Splash.onTopicSubscribeDone((Splash) target, task);
                break;
        }
    }

    @Override
    public void f(Object value) {
        // Mode 14 expects a VideosPage, modes 8 and 11 to 13 and 15 expect a String, and modes 16
        // to 21 expect a Boolean; any unlisted mode lands on TvFragment and also needs a Boolean.
        switch (mode) {
            case 8:
                ForgotPassword.onUpdateResult((ForgotPassword) target, (String) value);
                break;
            case 11:
                BankOnlinePayment.onValidationError((BankOnlinePayment) target, (String) value);
                break;
            case 12:
                OperatorsListActivity.handleErrorMessage((OperatorsListActivity) target, (String) value);
                break;
            case 13:
                SignUp.onErrorMessage((SignUp) target, (String) value);
                break;
            case 14:
                TvList.onVideosLoaded((TvList) target, (VideosPage) value);
                break;
            case 15:
                USSDActivity.openLandingPage((USSDActivity) target, (String) value);
                break;
            case 16:
                FilteredSport.onLoadingChanged((FilteredSport) target, (Boolean) value);
                break;
            case 17:
                Sport.onLoadingChanged((Sport) target, (Boolean) value);
                break;
            case 18:
                FilteredGallery.onLoadingChanged((FilteredGallery) target, (Boolean) value);
                break;
            case 19:
                FilteredHome.onLoadingChanged((FilteredHome) target, (Boolean) value);
                break;
            case 20:
                Home.onLoadingChanged((Home) target, (Boolean) value);
                break;
            case 21:
                FilteredTv.onLoadingChanged((FilteredTv) target, (Boolean) value);
                break;
            default:
                TvFragment.onLoadingChanged((TvFragment) target, (Boolean) value);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Mode 0 goes to TvList; any other mode assumes the target is a FilteredGallery.
        switch (mode) {
            case 0:
                TvList.onRefreshStopped((TvList) target);
                break;
            default:
                FilteredGallery.onRefreshRequested((FilteredGallery) target);
                break;
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at runtime, so
        // the original throwable propagates untouched; the RuntimeException return type only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
