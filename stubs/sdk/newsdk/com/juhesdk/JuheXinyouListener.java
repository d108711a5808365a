// Stand-in for the juhe aggregated game SDK (another maker's, served by no registry): its result listener.
package sdk.newsdk.com.juhesdk;

public interface JuheXinyouListener {

    /** code is one of JuheXinyouCallBackNumber; obj is a JuheLoginback for CallBack_Login. */
    void onSuccess(int code, Object obj);
}
