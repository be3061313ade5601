/*
 * Reacts to an instance ID token refresh by running the superclass handler, then requesting the
 * current token.
 */
package bellalin.birthday.photoframe;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        FirebaseInstanceId.getInstance().getToken();
    }
}
