// Stand-in for the juhe aggregated game SDK (another maker's sign-in and billing SDK, served by no
// registry). It logs each call and answers through the listener at once; it signs in a stand-in
// account and bills nothing: Pay answers unpaid unless a test's own call to setPaid says otherwise.
package sdk.newsdk.com.juhesdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

import sdk.newsdk.com.juhesdk.model.JuheCreatRoleModel;
import sdk.newsdk.com.juhesdk.model.JuheIninModel;
import sdk.newsdk.com.juhesdk.model.JuheLoginback;
import sdk.newsdk.com.juhesdk.model.JuhePayModel;

public class juhexykjsdk {
    private static final String TAG = "juhexykjsdk";
    private static juhexykjsdk instance;
    private boolean paid;

    public static synchronized juhexykjsdk getInstance(Context context) {
        if (instance == null) {
            instance = new juhexykjsdk();
        }
        return instance;
    }

    /** For tests only: whether the billing stand-in answers an order as paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    private void answer(String call, JuheXinyouListener listener, int code, Object obj) {
        Log.i(TAG, call);
        listener.onSuccess(code, obj);
    }

    public void init(JuheIninModel model, JuheXinyouListener listener) {
        answer("init pid=" + model.getXy_pid() + " gid=" + model.getXy_gid(), listener, JuheXinyouCallBackNumber.CallBack_Start, null);
    }

    public void login(JuheXinyouListener listener) {
        answer("login", listener, JuheXinyouCallBackNumber.CallBack_Login,
                new JuheLoginback("stand_in_user", "10001", UUID.randomUUID().toString()));
    }

    public void cutLogin(JuheXinyouListener listener) {
        answer("cutLogin", listener, JuheXinyouCallBackNumber.CallBack_CutLogin, null);
    }

    public void Pay(JuhePayModel model, JuheXinyouListener listener) {
        Log.i(TAG, "Pay " + model.getGoodname() + " " + model.getMoney() + (paid ? " paid" : " unpaid"));
        if (paid) {
            listener.onSuccess(JuheXinyouCallBackNumber.CallBack_PaySuccess, null);
        }
    }

    public void creatRole(JuheCreatRoleModel model, JuheXinyouListener listener) {
        answer("creatRole " + model.getRolename() + " level " + model.getLevel(), listener, JuheXinyouCallBackNumber.CallBack_CreatRole, null);
    }

    public void upRole(JuheCreatRoleModel model, JuheXinyouListener listener) {
        answer("upRole " + model.getRolename() + " level " + model.getLevel(), listener, JuheXinyouCallBackNumber.CallBack_Role, null);
    }

    public void loginoutGame(JuheXinyouListener listener) {
        answer("loginoutGame", listener, JuheXinyouCallBackNumber.CallBack_LoginExitGame, null);
    }

    public void loginout(JuheXinyouListener listener) {
        answer("loginout", listener, JuheXinyouCallBackNumber.CallBack_LoginExit, null);
    }

    public void realname(JuheXinyouListener listener) {
        answer("realname", listener, JuheXinyouCallBackNumber.CallBack_Renzheng, null);
    }

    public void hindFlat() { Log.i(TAG, "hindFlat"); }
    public void showFlat() { Log.i(TAG, "showFlat"); }
    public void juheonCreate() { Log.i(TAG, "juheonCreate"); }
    public void juheonStart() { Log.i(TAG, "juheonStart"); }
    public void juheonResume() { Log.i(TAG, "juheonResume"); }
    public void juheonRestart() { Log.i(TAG, "juheonRestart"); }
    public void juheonPause() { Log.i(TAG, "juheonPause"); }
    public void juheonStop() { Log.i(TAG, "juheonStop"); }
    public void juheonDestroy() { Log.i(TAG, "juheonDestroy"); }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }
}
