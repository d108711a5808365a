// Stand-in for the juhe aggregated game SDK (another maker's, served by no registry): its result codes.
package sdk.newsdk.com.juhesdk;

public class JuheXinyouCallBackNumber {
    public static final int CallBack_Start = 1;
    public static final int CallBack_Login = 2;
    public static final int CallBack_CutLogin = 3;
    public static final int CallBack_PaySuccess = 4;
    public static final int CallBack_CreatRole = 5;
    public static final int CallBack_Role = 6;
    public static final int CallBack_Renzheng = 7;
    public static final int CallBack_LoginExit = 8;
    public static final int CallBack_LoginExitGame = 9;
}
