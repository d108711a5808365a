// Stand-in for the juhe aggregated game SDK (another maker's, served by no registry): an order.
package sdk.newsdk.com.juhesdk.model;

/**
 * Holds order fields as strings; only money and goodname can be read back.
 */
public class JuhePayModel {
    private String other;
    private String money;
    private String goodid;
    private String goodname;
    private String roleid;
    private String rolename;
    private String curcode;

    public void setOther(String other) { this.other = other; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public void setGoodid(String goodid) { this.goodid = goodid; }
    public String getGoodname() { return goodname; }
    public void setGoodname(String goodname) { this.goodname = goodname; }
    public void setRoleid(String roleid) { this.roleid = roleid; }
    public void setRolename(String rolename) { this.rolename = rolename; }
    public void setCurcode(String curcode) { this.curcode = curcode; }
}
