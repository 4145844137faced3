/*
 * Holds the default page size and the fixed endpoint addresses used by the app's network calls.
 * Every member is a compile-time constant, so callers read AppConfig.oneHttpDataCount or
 * AppConfig.URLS.NAME without creating an instance. PagerUtil takes its default page size from
 * here. The endpoints sit on two servers: one serves paths under /trans/ on port 80, and the other
 * serves WcfRestFW_sysphp paths on port 8001. No shared base string exists, so moving a server
 * means editing every constant that names it.
 */
package cn.galvirix.myhealth.utils;

public class AppConfig {

    /**
     * Records per page; PagerUtil.getPager(int) divides by it, so it must stay above zero or that
     * call throws ArithmeticException. With 10, a count of 25 needs 3 pages of data, and getPager
     * adds one, giving 4.
     */
    public static final int oneHttpDataCount = 10;

    /**
     * This inner class is not declared static, yet its members are still reachable as
     * AppConfig.URLS.X. That works because static final String fields set to literals are constant
     * variables, which Java allows in inner classes. No URLS instance is needed.
     */
    public class URLS {

        /**
         * Endpoints on the /trans/ server never end in a slash, while every WcfRestFW_sysphp
         * endpoint below ends with one; keep each server's form when adding entries. Among the
         * first ten constants, the XY_ names point at BloodPressure or detectingEvent paths and
         * the XT_ names at anguis paths.
         */
        public static final String HOME_PAGE_XY_INFO = "http://203.0.113.10:80/trans/BloodPressure/selectBloodPressureByMaxEventId";
        public static final String HOME_PAGE_XT_INFO = "http://203.0.113.10:80/trans/anguis/selectAnguisBypartyId";
        public static final String XY_INPUT = "http://203.0.113.10:80/trans/BloodPressure/insertBloodPressure";
        public static final String XY_HISTORY_INFO = "http://203.0.113.10:80/trans/BloodPressure/selectHistory";
        public static final String GET_XY_EVENT_ID = "http://203.0.113.10:80/trans/detectingEvent/selectdetectingEventNextval";
        public static final String XY_LUNA_MAP_DATA = "http://203.0.113.10:80/trans/BloodPressure/selectEventIdByMm";
        public static final String XY_WEEK_MAP_DATA = "http://203.0.113.10:80/trans/BloodPressure/selectEventIdByIw";
        public static final String XT_INPUT = "http://203.0.113.10:80/trans/anguis/insertsAnguis";
        public static final String XT_HISTORY_INFO = "http://203.0.113.10:80/trans/anguis/selectAnguisListByPartyId";
        public static final String XT_DATA_MAP = "http://203.0.113.10:80/trans/anguis/selectAnguisMdayByPartyId";
        /**
         * From here the constants mix both servers, so the host must be checked per entry rather
         * than assumed from its neighbours.
         */
        public static final String MY_INFO = "http://203.0.113.20:8001/WcfRestFW_sysphp/FamilyDoctor/GetUserInfo/";//我的信息
        public static final String MY_MODIFY = "http://203.0.113.20:8001/WcfRestFW_sysphp/FamilyDoctor/PefctUserInfo/";//完善信息\修改信息
        public static final String INSERT_SIGN = "http://203.0.113.20:8001/WcfRestFW_sysphp/FamilyDoctor/InsertFamilySign/";//签约
        public static final String APPLYSIGN = "http://203.0.113.20:8001/WcfRestFW_sysphp/FamilyDoctor/GetFamilySignStatue/";//申请状态
        public static final String FAMILSIGN = "http://203.0.113.20:8001/WcfRestFW_sysphp/FamilyDoctor/GetFamilySign/";//我的家庭医生
        public static final String MY_SIGN_LIST = "http://203.0.113.20:8001/WcfRestFW_sysphp/FamilyDoctor/GetFamilySignDocList/";//我的签约
        public static final String DOCTORS_TEAM_INFO = "http://203.0.113.20:8001/WcfRestFW_sysphp/FamilyDoctor/GetFamilySignDetail/";//签约详情
        public static final String MY_EQUIOMENT = "http://203.0.113.20:8001/WcfRestFW_sysphp/BP88A/BindBP88ABloodPressure/";//绑定设备
        public static final String MY_QUERYEQUIPMENT = "http://203.0.113.20:8001/WcfRestFW_sysphp/BP88A/GetBP88ABindData/";//查询绑定
        public static final String MY_UNBINDING = "http://203.0.113.20:8001/WcfRestFW_sysphp/BP88A/UnBindBP88ABloodPressure/";//解除绑定
        public static final String USER_IMAGE = "http://203.0.113.10:80/trans/User/updateUserUrl";//上传图片
        public static final String DOCTOR = "http://203.0.113.20:8001/WcfRestFW_sysphp/FamilyDoctor/GetGroups/";//获取地区
        public static final String DOCTOR_LIST = "http://203.0.113.10:80/trans/group/selectDoctorListByRegionCode";//获取地区下医生列表
        /**
         * SIGN posts to FamilyPhysicianContract on the /trans/ server, separate from INSERT_SIGN
         * above, which uses the WcfRestFW_sysphp server.
         */
        public static final String SIGN = "http://203.0.113.10:80/trans/FamilyPhysicianContract/insertFamilyDoctor";
        public static final String HEALTH = "http://203.0.113.20:8001/WcfRestFW_sysphp/FamilyDoctor/GetHealthCenter/";//获取地区下居委会
        public static final String GET_SIGN_LIST = "http://203.0.113.10:80/trans/FamilyPhysicianContract/searchContractByPartyId";//获取签约列表
        public static final String USER_INFO = "http://203.0.113.10:80/trans/User/selectUserByPartyId";//获取用户信息
        public static final String SUBMIT_TOPIC = "http://203.0.113.10:80/trans/QnA/AddEvent";//提交问答
        public static final String SUBMIT_TOPIC_LIST = "http://203.0.113.10:80/trans/QnA/SearchList";//获取提问记录
        public static final String DOCTOR_SUGGEST_LIST = "http://203.0.113.10:80/trans/DoctorSuggest/SearchList";//获取回复记录
        public static final String DOCTOR_SIGN_LIST = "http://203.0.113.10:80/trans/maintainFamilyPhysicianContract/selectPhysicianContractByPartId";
        /**
         * JKWBZ holds exactly the same URL as LANYA_PINGGU below; they are separate constants, so
         * editing one does not change the other.
         */
        public static final String JKWBZ = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_junwjk/EvaluateJkw/";
        public static final String LOGIN = "http://203.0.113.10:80/trans/User/phoneChickLong";
        /**
         * REGISTER and PERFECT_USER_INFO below both name the phoneUserAdd path, as two independent
         * constants.
         */
        public static final String REGISTER = "http://203.0.113.10:80/trans/User/phoneUserAdd";
        /**
         * JKW and JKW_QUERY below hold the same URL; both must be edited if they are to stay
         * equal.
         */
        public static final String JKW = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_junwjk/jkw_dataQuery/";
        public static final String DOCTOR_TEAM_INFO = "http://203.0.113.10:80/trans/groupMember/selectDoctorByGroupId";
        public static final String CAPACITY = "http://203.0.113.10:80/trans/Suggestion/selectSuggestion";
        /**
         * This is a second set of device endpoints, on the /trans/ server under PropertyRelation,
         * apart from the BP88A ones above. DELETE_EQUIPMENT goes to an update path, not a delete
         * path.
         */
        public static final String EQUIPMENT_LIST = "http://203.0.113.10:80/trans/PropertyRelation/selectPropertyRelationByRelationId";
        public static final String ADD_EQUIPMENT = "http://203.0.113.10:80/trans/PropertyRelation/insertPropertyRelation";
        public static final String DELETE_EQUIPMENT = "http://203.0.113.10:80/trans/PropertyRelation/updatePropertyRelationByRelationIdAndAssetId";
        public static final String LANYA_PINGGU = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_junwjk/EvaluateJkw/";
        public static final String JKW_QUERY = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_junwjk/jkw_dataQuery/";
        /**
         * COMPOSITION, ECG and SAME_DAY share the tj_jkw path and differ only in the final
         * segment.
         */
        public static final String COMPOSITION = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_jkw/jkw_hbc_get/";
        public static final String ECG = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_jkw/jkw_ecg_get/";
        public static final String SAME_DAY = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_jkw/jkw_all_get/";
        /**
         * XY_INFO through TJ_INFO each fetch a list under the tj_sheq path. Their XY_INFO and
         * XT_INFO are different endpoints from the XY_ and XT_ constants at the top, which live on
         * the other server.
         */
        public static final String XY_INFO = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_sheq/getBloodoxygenList/";
        public static final String XYS_INFO = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_sheq/getBloodPressureList/";
        public static final String XT_INFO = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_sheq/getBloodsugarList/";
        public static final String RTCF_INFO = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_sheq/getHbcList/";
        public static final String JBQ_INFO = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_sheq/getPedometerList/";
        public static final String TZ_INFO = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_sheq/getWeightList/";
        public static final String TW_INFO = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_sheq/getTemList/";
        public static final String NY_INFO = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_sheq/getUrineList/";
        public static final String DGC_INFO = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_sheq/getCholesterolList/";
        public static final String XNS_INFO = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_sheq/getBuaList/";
        public static final String TJ_INFO = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_sheq/getcomprehensiveEvaluationList/";
        /**
         * APP_VERSION and APP_DOWNLOAD are also under the tj_sheq path.
         */
        public static final String APP_VERSION = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_sheq/getAPPVersion/";
        public static final String APP_DOWNLOAD = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_sheq/downloadAPP/";
        /**
         * CITY and AREA both look up CodeString records by CODE_VALUE and differ only in the
         * method segment.
         */
        public static final String CITY = "http://203.0.113.10:80/trans/CodeString/selectCodeStringByCODE_VALUE";
        public static final String AREA = "http://203.0.113.10:80/trans/CodeString/selectAreaByCODE_VALUE";
        public static final String INSERTBLOODRECORD = "http://203.0.113.20:8001/WcfRestFW_sysphp/InterCheck/InsertRecord/";
        public static final String GET_CUSTOM_RECORD_OF_PAGE = "http://203.0.113.20:8001/WcfRestFW_sysphp/InterCheck/GetCustomRecordOfPage/";
        public static final String VERIFY_PHONE = "http://203.0.113.10:80/trans/User/selectPhone";
        public static final String UP_PASSWORD = "http://203.0.113.10:80/trans/User/updatePassWordByPhoneNo";
        /**
         * This is a second image-upload endpoint, on the WcfRestFW_sysphp server; USER_IMAGE above
         * points at the /trans/ server instead.
         */
        public static final String UPLOADIMAGE = "http://203.0.113.20:8001/WcfRestFW_sysphp/FamilyDoctor/UploadUserImage/";
        public static final String JKW_LIST = "http://203.0.113.10:80/trans/HealthExamination/selectHealthExaminationByPartyId";
        public static final String JKW_INFO = "http://203.0.113.10:80/trans/Incident/healthExaminationMsg";
        public static final String JKW_DATAINPUT = "http://203.0.113.20:8001/WcfRestFW_sysphp/tj_junwjk/jkw_dataInput/";
        public static final String PERFECT_USER_INFO = "http://203.0.113.10:80/trans/User/phoneUserAdd";
        public static final String SAVE_USET_INFO = "http://203.0.113.10:80/trans/User/saveOrUpdateUser";
        public static final String HEALTH_DITE = "http://203.0.113.10:80/trans/Commodity/getAllCommodity";
    }
}
