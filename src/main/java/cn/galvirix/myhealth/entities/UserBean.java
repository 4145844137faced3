/*
 * Plain holder for the signed-in user's fields, all kept as strings with one getter and setter
 * each. Besides the per-field accessors, getUserId and getHz_id both return user_party_id, so code
 * using them and code using getUser_id or getUser_hzid read different fields.
 */
package cn.galvirix.myhealth.entities;

/**
 * 登录用户
 */
public class UserBean {
    /**
     * The party id is also what getUserId and getHz_id return.
     */
    private String user_party_id;
    private String user_accounts;
    /**
     * Stored and returned exactly as set; this class does no encoding.
     */
    private String user_password;
    private String user_home;
    private String user_id;
    private String user_hzid;
    private String user_name;
    private String user_photo;
    private String user_photo_url;
    private String user_mobile;
    /**
     * Latitude and longitude are strings, so any numeric use must parse them first.
     */
    private String user_latitude;
    private String user_longitude;
    /**
     * Kept as text; this class fixes no format.
     */
    private String user_time;
    private String user_type;
    /**
     * Ten separate address slots, each with its own accessor; nothing here links or orders them.
     */
    private String user_address1;
    private String user_address2;
    private String user_address3;
    private String user_address4;
    private String user_address5;
    private String user_address6;
    private String user_address7;
    private String user_address8;
    private String user_address9;
    private String user_address10;

    public String getUser_party_id() {
        return user_party_id;
    }

    public void setUser_party_id(String user_party_id) {
        this.user_party_id = user_party_id;
    }

    public String getUser_accounts() {
        return user_accounts;
    }

    public void setUser_accounts(String user_accounts) {
        this.user_accounts = user_accounts;
    }

    public String getUser_password() {
        return user_password;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }

    public String getUser_home() {
        return user_home;
    }

    public void setUser_home(String user_home) {
        this.user_home = user_home;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_hzid() {
        return user_hzid;
    }

    public void setUser_hzid(String user_hzid) {
        this.user_hzid = user_hzid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public String getUser_photo_url() {
        return user_photo_url;
    }

    public void setUser_photo_url(String user_photo_url) {
        this.user_photo_url = user_photo_url;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getUser_latitude() {
        return user_latitude;
    }

    public void setUser_latitude(String user_latitude) {
        this.user_latitude = user_latitude;
    }

    public String getUser_longitude() {
        return user_longitude;
    }

    public void setUser_longitude(String user_longitude) {
        this.user_longitude = user_longitude;
    }

    public String getUser_time() {
        return user_time;
    }

    public void setUser_time(String user_time) {
        this.user_time = user_time;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUser_address1() {
        return user_address1;
    }

    public void setUser_address1(String user_address1) {
        this.user_address1 = user_address1;
    }

    public String getUser_address2() {
        return user_address2;
    }

    public void setUser_address2(String user_address2) {
        this.user_address2 = user_address2;
    }

    public String getUser_address3() {
        return user_address3;
    }

    public void setUser_address3(String user_address3) {
        this.user_address3 = user_address3;
    }

    public String getUser_address4() {
        return user_address4;
    }

    public void setUser_address4(String user_address4) {
        this.user_address4 = user_address4;
    }

    public String getUser_address5() {
        return user_address5;
    }

    public void setUser_address5(String user_address5) {
        this.user_address5 = user_address5;
    }

    public String getUser_address6() {
        return user_address6;
    }

    public void setUser_address6(String user_address6) {
        this.user_address6 = user_address6;
    }

    public String getUser_address7() {
        return user_address7;
    }

    public void setUser_address7(String user_address7) {
        this.user_address7 = user_address7;
    }

    public String getUser_address8() {
        return user_address8;
    }

    public void setUser_address8(String user_address8) {
        this.user_address8 = user_address8;
    }

    public String getUser_address9() {
        return user_address9;
    }

    public void setUser_address9(String user_address9) {
        this.user_address9 = user_address9;
    }

    public String getUser_address10() {
        return user_address10;
    }

    public void setUser_address10(String user_address10) {
        this.user_address10 = user_address10;
    }

    /**
     * 用户ID
     */
    public String getUserId() {
        // Returns user_party_id, not user_id.
        return user_party_id;
    }

    /**
     * Also returns user_party_id, not user_hzid, so it always equals getUserId.
     */
    public String getHz_id() {
        return user_party_id;
    }
}
