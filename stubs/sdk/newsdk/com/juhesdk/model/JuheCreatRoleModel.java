// Stand-in for the juhe aggregated game SDK (another maker's, served by no registry): a game role.
package sdk.newsdk.com.juhesdk.model;

/**
 * Holds role details as plain strings; only level and rolename have getters, so the other setters
 * store values nothing here reads.
 */
public class JuheCreatRoleModel {
    private String conversion;
    private String level;
    private String experience;
    private String fighting;
    private String roleid;
    private String rolename;
    private String professional;
    private String sid;
    private String sname;
    private String sex;
    private String coins;
    private String roleData;
    private String createTime;

    public void setConversion(String conversion) { this.conversion = conversion; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public void setExperience(String experience) { this.experience = experience; }
    public void setFighting(String fighting) { this.fighting = fighting; }
    public void setRoleid(String roleid) { this.roleid = roleid; }
    public String getRolename() { return rolename; }
    public void setRolename(String rolename) { this.rolename = rolename; }
    public void setProfessional(String professional) { this.professional = professional; }
    public void setSid(String sid) { this.sid = sid; }
    public void setSname(String sname) { this.sname = sname; }
    public void setSex(String sex) { this.sex = sex; }
    public void setCoins(String coins) { this.coins = coins; }
    public void setRoleData(String roleData) { this.roleData = roleData; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
}
