/*
 * Carries a blood pressure result notification as a token plus a list of recorded values. Each
 * value names the health record, the record and test times, the recorder, the measured value and
 * two item codes. Both classes are Serializable with public fields, and each has a toString
 * override for logging.
 */
package cn.galvirix.myhealth.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 血压结果通知请求实体类
 */
public class BloodRecordRequest implements Serializable {
    public List<DataValue> dataValue; //记录值信息列表
    public String strToken; //令牌串

    public static class DataValue implements Serializable {
        public String bId; //健康档案ID
        public String cRecordTime; //记录时间
        public String cRecordor; //记录人，说明该数据为自采数据（居民）,传固定值，用户标识等
        public String cTestTime; //监测时间
        public String cValue; //监测值(数字化测量值，即f值）
        public String pcCode; //监测项编码
        public String tjCode; //体检项编码

        @Override
        public String toString() {
            // Fields print in declaration order, and null fields print as "null".
            return "DataValue [bId=" + bId + ", cRecordTime=" + cRecordTime
                    + ", cRecordor=" + cRecordor + ", cTestTime=" + cTestTime
                    + ", cValue=" + cValue + ", pcCode=" + pcCode + ", tjCode="
                    + tjCode + "]";
        }


    }

    @Override
    public String toString() {
        // The list part uses the list's own toString, which prints each entry through
        // DataValue.toString.
        return "BloodRecordRequest [dataValue=" + dataValue + ", strToken="
                + strToken + "]";
    }


}
