/*
 * Fetches the suggestion texts for the constitution type held by the hosting
 * HealthHouseInfoActivitys and shows them in seventeen TextViews. onCreateView inflates the layout
 * and calls get_Capacity_Info, which maps the type name to a category ID and posts it with
 * SUGGESTION_FLAG 2 through xUtils. It then calls initView to bind the views. The asynchronous
 * callback later copies SUGGESTION_VALUE from each entry of the LST array into the view at the
 * matching position. The bound view fields and tz_type are the only state these steps share.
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

public class Jkw_Capacity_Fragment extends BaseFragment {
    private View rootView;
    /**
     * The five ys views take LST entries 0 to 4, the nine yss views take entries 5 to 13, and the
     * three kf views take entries 14 to 16.
     */
    private TextView tv_jkw_ys_1_info;
    private TextView tv_jkw_ys_2_info;
    private TextView tv_jkw_ys_3_info;
    private TextView tv_jkw_ys_4_info;
    private TextView tv_jkw_ys_5_info;
    private TextView tv_jkw_yss_1_info;
    private TextView tv_jkw_yss_2_info;
    private TextView tv_jkw_yss_3_info;
    private TextView tv_jkw_yss_4_info;
    private TextView tv_jkw_yss_5_info;
    private TextView tv_jkw_yss_6_info;
    private TextView tv_jkw_yss_7_info;
    private TextView tv_jkw_yss_8_info;
    private TextView tv_jkw_yss_9_info;

    private TextView tv_jkw_kf_1_info;
    private TextView tv_jkw_kf_2_info;
    private TextView tv_jkw_kf_3_info;


    /**
     * Category ID sent as SUGGESTION_TC_ID, set from the type name in get_Capacity_Info.
     */
    private String tz_type;
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.jkw_capacity_fragment, container, false);


        // The request is posted before initView binds the TextViews, and onSuccess writes to those
        // fields, so they must be bound by the time the response is delivered.
        get_Capacity_Info();
        initView();

        return rootView;
    }

    private void initView(){
        tv_jkw_ys_1_info = (TextView)rootView.findViewById(R.id.tv_jkw_ys_1_info);
        tv_jkw_ys_2_info = (TextView)rootView.findViewById(R.id.tv_jkw_ys_2_info);
        tv_jkw_ys_3_info = (TextView)rootView.findViewById(R.id.tv_jkw_ys_3_info);
        tv_jkw_ys_4_info = (TextView)rootView.findViewById(R.id.tv_jkw_ys_4_info);
        tv_jkw_ys_5_info = (TextView)rootView.findViewById(R.id.tv_jkw_ys_5_info);

        tv_jkw_yss_1_info = (TextView)rootView.findViewById(R.id.tv_jkw_yss_1_info);
        tv_jkw_yss_2_info = (TextView)rootView.findViewById(R.id.tv_jkw_yss_2_info);
        tv_jkw_yss_3_info = (TextView)rootView.findViewById(R.id.tv_jkw_yss_3_info);
        tv_jkw_yss_4_info = (TextView)rootView.findViewById(R.id.tv_jkw_yss_4_info);
        tv_jkw_yss_5_info = (TextView)rootView.findViewById(R.id.tv_jkw_yss_5_info);
        tv_jkw_yss_6_info = (TextView)rootView.findViewById(R.id.tv_jkw_yss_6_info);
        tv_jkw_yss_7_info = (TextView)rootView.findViewById(R.id.tv_jkw_yss_7_info);
        tv_jkw_yss_8_info = (TextView)rootView.findViewById(R.id.tv_jkw_yss_8_info);
        tv_jkw_yss_9_info = (TextView)rootView.findViewById(R.id.tv_jkw_yss_9_info);

        tv_jkw_kf_1_info= (TextView)rootView.findViewById(R.id.tv_jkw_kf_1_info);
        tv_jkw_kf_2_info= (TextView)rootView.findViewById(R.id.tv_jkw_kf_2_info);
        tv_jkw_kf_3_info= (TextView)rootView.findViewById(R.id.tv_jkw_kf_3_info);
    }
    private void get_Capacity_Info() {
        // The host activity must be a HealthHouseInfoActivitys or this cast throws; when it has no
        // type yet, no request is made and the views keep their layout text.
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

            // If TZType matches none of the twelve names above, tz_type keeps its earlier value,
            // which is null on a new fragment, and that value is sent.
            RequestParams params = new RequestParams("http://203.0.113.10:80/trans/Suggestion/selectSuggestion");
            params.addBodyParameter("SUGGESTION_TC_ID", tz_type);
            // The fixed flag 2 selects this fragment's set of suggestions, where
            // Jkw_Constitution_Fragment sends 3 with the same category ID.
            params.addBodyParameter("SUGGESTION_FLAG", "2");


            Log.e("智能检测入参",params.toString());
            // xUtils parses the response body into a JSONObject and hands it to onSuccess; exactly
            // one of onSuccess, onError or onCancelled applies, followed by onFinished.
            x.http().post(params, new Callback.CommonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject json) {

                    Log.e("智能检测返回",json.toString());
                    try {
                        // getString throws JSONException when "result" is absent, which skips all
                        // view updates; a result code other than the two listed does nothing.
                        if(json.getString("result").equals("200000001000")) {
                            // Each line reads LST again and takes a fixed index. If LST holds only
                            // 10 entries, indices 0 to 9 are written, getJSONObject(10) throws,
                            // and yss_6 to yss_9 and all kf views keep their old text.
                            tv_jkw_ys_1_info.setText(json.getJSONArray("LST").getJSONObject(0).getString("SUGGESTION_VALUE"));
                            tv_jkw_ys_2_info.setText(json.getJSONArray("LST").getJSONObject(1).getString("SUGGESTION_VALUE"));
                            tv_jkw_ys_3_info.setText(json.getJSONArray("LST").getJSONObject(2).getString("SUGGESTION_VALUE"));
                            tv_jkw_ys_4_info.setText(json.getJSONArray("LST").getJSONObject(3).getString("SUGGESTION_VALUE"));
                            tv_jkw_ys_5_info.setText(json.getJSONArray("LST").getJSONObject(4).getString("SUGGESTION_VALUE"));

                            tv_jkw_yss_1_info.setText(json.getJSONArray("LST").getJSONObject(5).getString("SUGGESTION_VALUE"));
                            tv_jkw_yss_2_info.setText(json.getJSONArray("LST").getJSONObject(6).getString("SUGGESTION_VALUE"));
                            tv_jkw_yss_3_info.setText(json.getJSONArray("LST").getJSONObject(7).getString("SUGGESTION_VALUE"));
                            tv_jkw_yss_4_info.setText(json.getJSONArray("LST").getJSONObject(8).getString("SUGGESTION_VALUE"));
                            tv_jkw_yss_5_info.setText(json.getJSONArray("LST").getJSONObject(9).getString("SUGGESTION_VALUE"));
                            tv_jkw_yss_6_info.setText(json.getJSONArray("LST").getJSONObject(10).getString("SUGGESTION_VALUE"));
                            tv_jkw_yss_7_info.setText(json.getJSONArray("LST").getJSONObject(11).getString("SUGGESTION_VALUE"));
                            tv_jkw_yss_8_info.setText(json.getJSONArray("LST").getJSONObject(12).getString("SUGGESTION_VALUE"));
                            tv_jkw_yss_9_info.setText(json.getJSONArray("LST").getJSONObject(13).getString("SUGGESTION_VALUE"));

                            tv_jkw_kf_1_info.setText(json.getJSONArray("LST").getJSONObject(14).getString("SUGGESTION_VALUE"));
                            tv_jkw_kf_2_info.setText(json.getJSONArray("LST").getJSONObject(15).getString("SUGGESTION_VALUE"));
                            tv_jkw_kf_3_info.setText(json.getJSONArray("LST").getJSONObject(16).getString("SUGGESTION_VALUE"));


                        }else if(json.getString("result").equals("200000001099")){
                            // This code is the only one that informs the user; it shows a "no
                            // data" toast.
                            ToastUtils.showToast(getActivity(),"暂无数据!");
                        }


                    } catch (JSONException e) {
                        // Parse failures are only printed, and views already written before the
                        // failure keep their new text.
                        e.printStackTrace();
                    }
                }

                // A failed request leaves every view with its layout text and shows no message.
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
