// Stand-in for RxPermissions (not served): asks for runtime permissions for real. Permissions
// already granted count at once; the others are requested through a small headless fragment added
// to the activity, whose onRequestPermissionsResult answers per name; requestEachCombined then
// emits one Permission for them all.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.ReplaySubject;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissionsFragment";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * One Permission for all names: granted when every one is granted; rationale when a denied one
     * should show a rationale. The request is made on subscribe (main thread).
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestOneByOne(permissions).toList().toObservable().flatMap(list -> {
            if (list.isEmpty()) {
                // The request was interrupted: there is no answer.
                return Observable.<Permission>empty();
            }
            StringBuilder names = new StringBuilder();
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : list) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(p.name);
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return Observable.just(new Permission(names.toString(), granted, rationale));
        });
    }

    /** One Permission per name: granted ones at once, the others after the system dialog. */
    private Observable<Permission> requestOneByOne(String... permissions) {
        return Observable.defer(() -> {
            List<Permission> granted = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            for (String name : permissions) {
                // Unlike RxPermissions, which answers a permission revoked by policy as denied
                // without asking, this stub sends every ungranted name to the system request.
                if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(new Permission(name, true, false));
                } else {
                    missing.add(name);
                }
            }
            if (missing.isEmpty()) {
                return Observable.fromIterable(granted);
            }
            Observable<Permission> asked = requestFragment().request(missing.toArray(new String[0]));
            return Observable.concat(Observable.fromIterable(granted), asked);
        });
    }

    private PermissionFragment requestFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that makes the request and turns the result into Permission items. */
    public static class PermissionFragment extends Fragment {
        private final Map<Integer, ReplaySubject<Permission>> pending = new HashMap<>();
        private int nextRequestCode = 1;

        public PermissionFragment() {
        }

        Observable<Permission> request(String[] permissions) {
            int requestCode = nextRequestCode;
            // Codes cycle from 1 to 255 (255 % 255 + 1 = 1), and each call gets its own subject.
            // RxPermissions instead uses one fixed code and keeps one subject per permission name.
            nextRequestCode = nextRequestCode % 255 + 1;
            ReplaySubject<Permission> subject = ReplaySubject.create();
            pending.put(requestCode, subject);
            requestPermissions(permissions, requestCode);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            ReplaySubject<Permission> subject = pending.remove(requestCode);
            if (subject == null) {
                return;
            }
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                boolean rationale = !granted && shouldShowRequestPermissionRationale(permissions[i]);
                subject.onNext(new Permission(permissions[i], granted, rationale));
            }
            subject.onComplete();
        }
    }
}
