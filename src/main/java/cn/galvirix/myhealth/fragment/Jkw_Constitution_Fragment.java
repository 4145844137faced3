/*
 * Fetches eight suggestion texts for the host activity's constitution type and shows them in the
 * yss_2 to yss_9 TextViews. onCreateView calls get_Constitution_Info, which maps the type name to
 * the same category IDs as Jkw_Capacity_Fragment and posts it with SUGGESTION_FLAG 3 through
 * xUtils. It then calls initView to bind the views. The asynchronous callback writes LST entries 0
 * to 7 into those views in order.
 */
package cn.galvirix.myhealth.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.HealthHouseInfoActivitys;
import cn.galvirix.myhealth.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Jkw_Constitution_Fragment extends BaseFragment {
    private View rootView;
    /**
     * Only yss_2 to yss_9 are bound here, so LST entry 0 goes to yss_2 and entry 7 to yss_9.
     */
    private TextView tv_jkw_yss_2_info;
    private TextView tv_jkw_yss_3_info;
    private TextView tv_jkw_yss_4_info;
    private TextView tv_jkw_yss_5_info;
    private TextView tv_jkw_yss_6_info;
    private TextView tv_jkw_yss_7_info;
    private TextView tv_jkw_yss_8_info;
    private TextView tv_jkw_yss_9_info;

    /**
     * Category ID sent as SUGGESTION_TC_ID; it is left unchanged when the type name matches none
     * of the listed names.
     */
    private String tz_type;
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.jkw_constitution_fragment, container, false);


        // initView runs after the request is posted, so the view fields must be bound before
        // onSuccess is delivered.
        get_Constitution_Info();
        initView();

        return rootView;
    }

    private void initView(){

        tv_jkw_yss_2_info = (TextView)rootView.findViewById(R.id.tv_jkw_yss_2_info);
        tv_jkw_yss_3_info = (TextView)rootView.findViewById(R.id.tv_jkw_yss_3_info);
        tv_jkw_yss_4_info = (TextView)rootView.findViewById(R.id.tv_jkw_yss_4_info);
        tv_jkw_yss_5_info = (TextView)rootView.findViewById(R.id.tv_jkw_yss_5_info);
        tv_jkw_yss_6_info = (TextView)rootView.findViewById(R.id.tv_jkw_yss_6_info);
        tv_jkw_yss_7_info = (TextView)rootView.findViewById(R.id.tv_jkw_yss_7_info);
        tv_jkw_yss_8_info = (TextView)rootView.findViewById(R.id.tv_jkw_yss_8_info);
        tv_jkw_yss_9_info = (TextView)rootView.findViewById(R.id.tv_jkw_yss_9_info);

    }
    private void get_Constitution_Info() {
        // The host must be a HealthHouseInfoActivitys; a null type skips the request entirely.
        if(((HealthHouseInfoActivitys)getActivity()).getTZType()!=null){
            String TZType= ((HealthHouseInfoActivitys)getActivity()).getTZType();
            //体质名称转换为建议分类ID
            if(TZType.equals("未输入")){
                tz_type = "100000010275";
            }else if(TZType.equals("平和")){
                tz_type = "100000010276";
            }else if(TZType.equals("阳虚")){
                tz_type = "100000010277";
            }else if(TZType.equals("阴虚")){
                tz_type = "100000010278";
            }else if(TZType.equals("气虚")){
                tz_type = "100000010279";
            }else if(TZType.equals("气郁")){
                tz_type = "100000010280";
            }else if(TZType.equals("血瘀")){
                tz_type = "100000010281";
            }else if(TZType.equals("湿热")){
                tz_type = "100000010282";
            }else if(TZType.equals("痰湿")){
                tz_type = "100000010283";
            }else if(TZType.equals("特禀")){
                tz_type = "100000010284";
            }else if(TZType.equals("其它")){
                tz_type = "100000010285";
            }else if(TZType.equals("错误")){
                tz_type = "100000010286";
            }

            // An unmatched type name sends the previous tz_type, which is null on a new fragment.
            RequestParams params = new RequestParams("http://203.0.113.10:80/trans/Suggestion/selectSuggestion");
            params.addBodyParameter("SUGGESTION_TC_ID", tz_type);
            // Flag 3 picks a different suggestion set from the same category as the flag 2 request
            // in Jkw_Capacity_Fragment.
            params.addBodyParameter("SUGGESTION_FLAG", "3");


            Log.e("风险评估入参",params.toString());
            x.http().post(params, new Callback.CommonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject json) {

                    Log.e("风险评估返回",json.toString());
                    try {
                        // A missing "result" key throws JSONException and nothing is shown; any
                        // code other than the two listed is ignored.
                        if(json.getString("result").equals("200000001000")) {
                            // Indices are fixed. With only 5 entries, yss_2 to yss_6 are filled,
                            // getJSONObject(5) throws, and yss_7 to yss_9 keep their old text.
                            tv_jkw_yss_2_info.setText(json.getJSONArray("LST").getJSONObject(0).getString("SUGGESTION_VALUE"));
                            tv_jkw_yss_3_info.setText(json.getJSONArray("LST").getJSONObject(1).getString("SUGGESTION_VALUE"));
                            tv_jkw_yss_4_info.setText(json.getJSONArray("LST").getJSONObject(2).getString("SUGGESTION_VALUE"));
                            tv_jkw_yss_5_info.setText(json.getJSONArray("LST").getJSONObject(3).getString("SUGGESTION_VALUE"));
                            tv_jkw_yss_6_info.setText(json.getJSONArray("LST").getJSONObject(4).getString("SUGGESTION_VALUE"));
                            tv_jkw_yss_7_info.setText(json.getJSONArray("LST").getJSONObject(5).getString("SUGGESTION_VALUE"));
                            tv_jkw_yss_8_info.setText(json.getJSONArray("LST").getJSONObject(6).getString("SUGGESTION_VALUE"));
                            tv_jkw_yss_9_info.setText(json.getJSONArray("LST").getJSONObject(7).getString("SUGGESTION_VALUE"));

                        }else if(json.getString("result").equals("200000001099")){
                            // The "no data" toast is the only feedback this fragment gives.
                            ToastUtils.showToast(getActivity(),"暂无数据!");
                        }


                    } catch (JSONException e) {
                        // The exception is only printed; no message reaches the user.
                        e.printStackTrace();
                    }
                }

                // Network errors and cancellations are not handled, so the views simply keep their
                // layout text.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }
}
