/*
 * Fetches the latest reading for eleven health-measurement categories from a web service and shows
 * them as the children of an expandable list, one category per group. onCreate fills the group
 * labels, and initviews starts a strict chain of POST requests in the same order as those labels.
 * Every request body comes from a near-identical builder that reads the stored user's party id.
 * Each success inflates a category layout, fills it from the first returned record, appends it to
 * itemlist and starts the next request; the last success hands itemlist to the adapter. A failure
 * ends the chain, so later groups get no child entry.
 */
package cn.galvirix.myhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.BaitaisExpandablelistviewAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.DateUtil;
import cn.galvirix.myhealth.utils.HttpUtils;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 倍泰系类
 */
public class BeiTaiActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener {

    private GridView gv_beitai;
    /**
     * Clickable label whose only action, handled in onClick, is opening BeiTaiListActivity.
     */
    private TextView tv_beitai_history_info;
    /**
     * List bound to baitaisExpandablelistviewAdapter; its group headers come from grouplist and
     * its children from itemlist once the adapter receives it.
     */
    private ExpandableListView expandableListView;
    /**
     * Built in initviews with the group labels only. It gets children later through setItemlist,
     * either from the final request's success or from showFailure.
     */
    private BaitaisExpandablelistviewAdapter baitaisExpandablelistviewAdapter;
    /**
     * Holds the eleven category labels. Position i is the header that itemlist.get(i) belongs
     * under, so the order here must match the request chain order.
     */
    private List<String> grouplist = new ArrayList<>();
    /**
     * Grows by exactly one single-element list per category handled, in chain order. A full run
     * leaves eleven entries, one per label. If the third request (blood pressure) fails, only two
     * entries exist, so groups from index 2 onward have no child list.
     */
    private List<List<LinearLayout>> itemlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initviews, because initviews looks up views by id
        // within it.
        setContentView(R.layout.baitais);
        // Labels in display and request order: body composition, blood oxygen, blood pressure,
        // blood sugar, uric acid, cholesterol, weight, pedometer, body temperature, urine,
        // checkup. Adding or reordering a label means changing the request chain to match.
        String[] data = {"人体成分","血氧","血压","血糖","血尿酸","胆固醇","体重","计步器","体温","尿液","体检"};
        // Copies the labels in array order, which the adapter then uses for group positions.
        for(int i = 0;i<data.length;i++){
            grouplist.add(data[i]);
        }
        // Must run after grouplist is filled, since the adapter built inside initviews receives
        // grouplist.
        initviews();

    }
    private void initviews() {

        // The title bar is a custom view, so the found view is cast before its title text is set.
        CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
        title_view.setTitleStr("倍泰套装系类");

        tv_beitai_history_info = (TextView) findViewById(R.id.tv_beitai_history_info);
        // The activity itself is the listener; onClick dispatches on the clicked view id.
        tv_beitai_history_info.setOnClickListener(this);
        expandableListView = (ExpandableListView) findViewById(R.id.expandablelistview);
        // Each request adds its group's item and then starts the next one
        getRTCFInfo();
        // Assigned after the first request is posted. The response callbacks read this field
        // through showFailure and the final success, so they depend on the assignment having
        // happened before any callback runs.
        baitaisExpandablelistviewAdapter = new BaitaisExpandablelistviewAdapter(this,grouplist);
        // A null divider removes the separator lines between rows, so the inflated item layouts
        // control their own spacing.
        expandableListView.setDivider(null);
        // At this point the adapter has groups but no child list; children appear only after
        // setItemlist and notifyDataSetChanged.
        expandableListView.setAdapter(baitaisExpandablelistviewAdapter);

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    @Override
    public void onClick(View v) {
        // Only the history label registers this listener, so the switch has a single case and
        // ignores any other id.
        switch (v.getId()){
            case R.id.tv_beitai_history_info:
                // Opens the history list screen; nothing is passed in the intent.
                Intent intent = new Intent(BeiTaiActivity.this,BeiTaiListActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * 请求失败: 关闭加载框并提示, 显示已取到的各项
     */
    private void showFailure(){
        // Closes the loading dialog that getRTCFInfo showed for the whole chain.
        getProgressDialog().cancel();
        // The toast text means "failed to get data".
        ToastUtils.showToast(this,"获取数据失败!");
        // Hands over whatever categories finished before the failure. The list is shorter than
        // grouplist, so trailing groups have no child entry.
        baitaisExpandablelistviewAdapter.setItemlist(itemlist);
        baitaisExpandablelistviewAdapter.notifyDataSetChanged();
    }
    /**
     * Builds the request body for the body-composition query. P_Obj carries the user id and a time
     * window, and paging asks for page 1 with a page size of 1. The seven later builders repeat
     * this shape with only the log tag and, for the last five, the start constant changed.
     */
    private JSONObject getRTCFInfoInput() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONObject object = new JSONObject();
        // Reads the current user from the local database and dereferences the result straight
        // away, so a stored user is a precondition for every request.
        object.put("B_ID",DBDao.getInstance(this).queryUser().getUser_party_id());
        // Fixed start of the query window; only the end moves with the current day.
        object.put("StartTime","2016-01-01 22:41:44");
        // EndTime is the text from DateUtil.getTime() with a fixed clock suffix concatenated
        // directly, with no separator added here.
        object.put("EndTime",DateUtil.getTime()+"23:59:59");
        obj.put("P_Obj",object);
        obj.put("PageIndex",1);
        // A page size of 1 means only t_object index 0 is ever read by the handlers below.
        obj.put("PageSize",1);
        obj.put("str_token","");
        // Logs the outgoing body at error level, tagged with the category name.
        Log.e("人体成分入参",obj.toString());
        return obj;
    }
    private void getRTCFInfo(){
        // The only place the loading dialog is shown. It stays up across all eleven chained
        // requests until a failure path or the last request's success cancels it.
        getProgressDialog().show();
        try {
            // First link of the chain, for body composition. The handler's callbacks decide
            // whether the chain continues; this method returns as soon as doPost returns.
            HttpUtils.doPost(this, "http://203.0.113.10:8001/WcfRestFW_sysphp/tj_sheq/getHbcList/", getRTCFInfoInput(), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // Lets the library's base handler run before this class's handling.
                    super.onSuccess(statusCode, headers, response);
                    Log.e("人体成分",response.toString());
                    try{
                        // A missing IsSuccess key throws JSONException and is caught below, so it
                        // ends the chain the same way a false value does.
                        if(response.getBoolean("IsSuccess")){
                            // No records for this category: a placeholder layout becomes the
                            // child, so the group still gets its entry and later indexes stay
                            // aligned with grouplist.
                            if(response.getInt("TotalCount") == 0){
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_null_view,null);
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // Moves on to blood oxygen only after this category's entry is
                                // added, which keeps itemlist in label order.
                                getXYinfo();
                            }else {
                                // Layout holding the ten body-composition fields filled below.
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_rtcfinfo,null);
                                // If TotalCount is positive but t_object is empty, the
                                // getJSONObject(0) calls below throw JSONException, so showFailure
                                // runs instead of the next request.
                                JSONArray jsonArray = response.getJSONArray("t_object");
                                // Chooses whether the page holds every matching record. With
                                // TotalCount 1 and one element, this branch runs and appends the
                                // extra row. With TotalCount 3 and one element, the else branch
                                // fills the same fields without it.
                                if(jsonArray.length() == response.getInt("TotalCount")){
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_adiposerates)).setText(jsonArray.getJSONObject(0).getDouble("adiposerate")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_basalMetabolisms)).setText(jsonArray.getJSONObject(0).getDouble("basalMetabolism")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_bmis)).setText(jsonArray.getJSONObject(0).getDouble("bmi")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_hones)).setText(jsonArray.getJSONObject(0).getDouble("bone")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_metabolisms)).setText(jsonArray.getJSONObject(0).getDouble("metabolism")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_moistures)).setText(jsonArray.getJSONObject(0).getDouble("moisture")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_muscles)).setText(jsonArray.getJSONObject(0).getDouble("muscle")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_thermals)).setText(jsonArray.getJSONObject(0).getDouble("thermal")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_visceralfats)).setText(jsonArray.getJSONObject(0).getDouble("visceralfat")+"");
                                    // The extra row is added as the last child of the category
                                    // layout, after the filled fields.
                                    View v = LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.v_bt_view,null);
                                    view.addView(v);
                                }else {
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_adiposerates)).setText(jsonArray.getJSONObject(0).getDouble("adiposerate")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_basalMetabolisms)).setText(jsonArray.getJSONObject(0).getDouble("basalMetabolism")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_bmis)).setText(jsonArray.getJSONObject(0).getDouble("bmi")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_hones)).setText(jsonArray.getJSONObject(0).getDouble("bone")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_metabolisms)).setText(jsonArray.getJSONObject(0).getDouble("metabolism")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_moistures)).setText(jsonArray.getJSONObject(0).getDouble("moisture")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_muscles)).setText(jsonArray.getJSONObject(0).getDouble("muscle")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_thermals)).setText(jsonArray.getJSONObject(0).getDouble("thermal")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_visceralfats)).setText(jsonArray.getJSONObject(0).getDouble("visceralfat")+"");
                                }
                                // Each category contributes a list with exactly one view; the
                                // adapter receives the outer list as a whole.
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // Starting the next request only here makes the chain strictly
                                // sequential.
                                getXYinfo();
                            }
                        }else {
                            // The server reported failure; the chain stops and the categories
                            // gathered so far are shown.
                            showFailure();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        // Any missing key or wrong type in the response lands here and ends the
                        // chain with the partial list.
                        showFailure();
                    }
                }

                // The library calls this overload when the error body parses as a JSON object; it
                // takes the full failure path.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    showFailure();
                }

                // The library calls this overload when the error body is a JSON array. Here only
                // the dialog closes: no toast, no adapter update, and the chain ends.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    getProgressDialog().cancel();
                }

                // The library calls this overload when the error body cannot be parsed as JSON; it
                // behaves like the array case.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    getProgressDialog().cancel();
                }
            });
        }catch (JSONException e){
            // Reached only if building the request body throws. Nothing is posted and only the
            // stack trace is printed.
            e.printStackTrace();
        }
    }
    /**
     * Same body shape and window as the body-composition builder; only the log tag differs.
     */
    private JSONObject getXYInfoInput() throws JSONException{
        JSONObject obj = new JSONObject();
        JSONObject object = new JSONObject();
        // The user id is read from the database again for each request rather than passed along
        // the chain.
        object.put("B_ID",DBDao.getInstance(this).queryUser().getUser_party_id());
        object.put("StartTime","2016-01-01 22:41:44");
        object.put("EndTime",DateUtil.getTime()+"23:59:59");
        obj.put("P_Obj",object);
        obj.put("PageIndex",1);
        // Page size 1 again, so only the newest-page first element is shown.
        obj.put("PageSize",1);
        obj.put("str_token","");
        Log.e("血氧入参",obj.toString());
        return obj;
    }
    /**
     * Second link, for blood oxygen; started only from the body-composition success paths.
     */
    private void getXYinfo(){
        try {
            // Posts to the blood-oxygen list endpoint with the body built just before the call.
            HttpUtils.doPost(this,"http://203.0.113.10:8001/WcfRestFW_sysphp/tj_sheq/getBloodoxygenList/",getXYInfoInput(),new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Log.e("血氧",response.toString());
                    try {
                        // Same rule as the first link: IsSuccess false ends the chain with the
                        // entries gathered so far.
                        if(response.getBoolean("IsSuccess")){

                            // An empty result still adds a placeholder so blood oxygen keeps index
                            // 1 in itemlist.
                            if(response.getInt("TotalCount") == 0){
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_null_view,null);
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // Continues to blood pressure.
                                getXYSInfo();
                            }else {
                                // Layout for time, oxygen value and pulse.
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_xyinfo,null);
                                JSONArray jsonArray = response.getJSONArray("t_object");
                                // Same completeness test as the first link: the extra row is
                                // appended only when t_object holds all TotalCount records.
                                if(jsonArray.length() == response.getInt("TotalCount")){
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_bloodoxygens)).setText(jsonArray.getJSONObject(0).getDouble("bloodoxygen")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_pulses)).setText(jsonArray.getJSONObject(0).getDouble("pulse")+"");
                                    View v = LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.v_bt_view,null);
                                    view.addView(v);
                                }else {
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_bloodoxygens)).setText(jsonArray.getJSONObject(0).getDouble("bloodoxygen")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_pulses)).setText(jsonArray.getJSONObject(0).getDouble("pulse")+"");
                                }
                                // Adds this category's one-element child list at index 1.
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // The next request starts only after this entry is in place.
                                getXYSInfo();
                            }
                        }else {
                            // Server-side failure for blood oxygen; the partial list has one
                            // entry.
                            showFailure();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        // Parsing errors, including an empty t_object with a positive count, end
                        // up here.
                        showFailure();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // JSON-object error body: toast plus partial list.
                    showFailure();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // JSON-array error body: dialog closed only.
                    getProgressDialog().cancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // Unparsable error body: dialog closed only.
                    getProgressDialog().cancel();
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Blood-pressure request body; identical to the earlier builders apart from the log tag.
     */
    private JSONObject getXYSInfoInput() throws JSONException{
        JSONObject obj = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("B_ID",DBDao.getInstance(this).queryUser().getUser_party_id());
        object.put("StartTime","2016-01-01 22:41:44");
        object.put("EndTime",DateUtil.getTime()+"23:59:59");
        obj.put("P_Obj",object);
        obj.put("PageIndex",1);
        obj.put("PageSize",1);
        obj.put("str_token","");
        Log.e("血压入参",obj.toString());
        return obj;
    }
    /**
     * Third link, for blood pressure; fills diastolic, systolic and pulse from the first record.
     */
    private void getXYSInfo(){
        try {
            // Posts to the blood-pressure list endpoint.
            HttpUtils.doPost(this,"http://203.0.113.10:8001/WcfRestFW_sysphp/tj_sheq/getBloodPressureList/",getXYSInfoInput(),new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Log.e("血压",response.toString());
                    try {
                        // IsSuccess false stops the chain here with two entries in itemlist.
                        if(response.getBoolean("IsSuccess")){
                            // A zero count uses the shared placeholder layout, the same one every
                            // category uses.
                            if(response.getInt("TotalCount")==0){
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_null_view,null);
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // Continues to blood sugar.
                                getXTInfo();
                            }else {
                                // Layout for the blood-pressure fields.
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_xysinfo,null);
                                JSONArray jsonArray = response.getJSONArray("t_object");
                                // Appends the extra row only when the page holds every matching
                                // record.
                                if(jsonArray.length() == response.getInt("TotalCount")){
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_diastolics)).setText(jsonArray.getJSONObject(0).getDouble("diastolic")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_systolics)).setText(jsonArray.getJSONObject(0).getDouble("systolic")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_pulses)).setText(jsonArray.getJSONObject(0).getDouble("pulse")+"");
                                    View v = LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.v_bt_view,null);
                                    view.addView(v);
                                }else {
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_diastolics)).setText(jsonArray.getJSONObject(0).getDouble("diastolic")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_systolics)).setText(jsonArray.getJSONObject(0).getDouble("systolic")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_pulses)).setText(jsonArray.getJSONObject(0).getDouble("pulse")+"");
                                }
                                // Child list for index 2.
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // Only now does the blood-sugar request start.
                                getXTInfo();
                            }
                        }else {
                            // Failure reported by the server ends the chain after two categories.
                            showFailure();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        // JSON errors end the chain the same way.
                        showFailure();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Full failure path: toast and partial list.
                    showFailure();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Dialog closed, nothing else updated.
                    getProgressDialog().cancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // Dialog closed, nothing else updated.
                    getProgressDialog().cancel();
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Blood-sugar request body, the same shape as the others.
     */
    private JSONObject getXTInfoInput() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("B_ID",DBDao.getInstance(this).queryUser().getUser_party_id());
        object.put("StartTime","2016-01-01 22:41:44");
        object.put("EndTime",DateUtil.getTime()+"23:59:59");
        obj.put("P_Obj",object);
        obj.put("PageIndex",1);
        obj.put("PageSize",1);
        obj.put("str_token","");
        Log.e("血糖入参",obj.toString());
        return obj;
    }
    /**
     * Fourth link, for blood sugar. Besides the value, it sets a title suffix chosen from the
     * record's type code.
     */
    private void getXTInfo(){
        try {
            // Posts to the blood-sugar list endpoint.
            HttpUtils.doPost(this,"http://203.0.113.10:8001/WcfRestFW_sysphp/tj_sheq/getBloodsugarList/",getXTInfoInput(),new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Log.e("血糖",response.toString());
                    try {
                        // IsSuccess false ends the chain with three entries.
                        if(response.getBoolean("IsSuccess")){
                            // An empty result gives the placeholder at index 3.
                            if(response.getInt("TotalCount")==0){
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_null_view,null);
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // Continues to uric acid.
                                getXNSInfo();
                            }else {
                                // Layout with the time, value and title-suffix fields.
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_xtinfo,null);
                                JSONArray jsonArray = response.getJSONArray("t_object");
                                // Same completeness test; only this branch appends the extra row.
                                if(jsonArray.length() == response.getInt("TotalCount")){
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_bloodsugars)).setText(jsonArray.getJSONObject(0).getDouble("bloodsugar")+"");
                                    // Type codes map to suffixes: 1 gives "(空腹)" (fasting), 2
                                    // gives "(餐前)" (before a meal), 3 gives "(餐后)" (after a meal).
                                    // Any other number clears the suffix. A missing or non-numeric
                                    // type throws JSONException and ends the chain. Example: type
                                    // 2 shows "(餐前)" next to the reading.
                                    if(jsonArray.getJSONObject(0).getInt("type")==1){
                                        ((TextView)view.findViewById(R.id.tv_bt_bloodsugartitle)).setText("(空腹)");
                                    }else if(jsonArray.getJSONObject(0).getInt("type")==2){
                                        ((TextView)view.findViewById(R.id.tv_bt_bloodsugartitle)).setText("(餐前)");
                                    }else if(jsonArray.getJSONObject(0).getInt("type")==3){
                                        ((TextView)view.findViewById(R.id.tv_bt_bloodsugartitle)).setText("(餐后)");
                                    }else {
                                        ((TextView)view.findViewById(R.id.tv_bt_bloodsugartitle)).setText("");
                                    }

                                    // The extra row goes after the suffix has been set.
                                    View v = LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.v_bt_view,null);
                                    view.addView(v);
                                }else {
                                    ((TextView)view.findViewById(R.id.tv_bt_time)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_bloodsugars)).setText(jsonArray.getJSONObject(0).getDouble("bloodsugar")+"");
                                    // The same type mapping is repeated for the branch without the
                                    // extra row.
                                    if(jsonArray.getJSONObject(0).getInt("type")==1){
                                        ((TextView)view.findViewById(R.id.tv_bt_bloodsugartitle)).setText("(空腹)");
                                    }else if(jsonArray.getJSONObject(0).getInt("type")==2){
                                        ((TextView)view.findViewById(R.id.tv_bt_bloodsugartitle)).setText("(餐前)");
                                    }else if(jsonArray.getJSONObject(0).getInt("type")==3){
                                        ((TextView)view.findViewById(R.id.tv_bt_bloodsugartitle)).setText("(餐后)");
                                    }else {
                                        ((TextView)view.findViewById(R.id.tv_bt_bloodsugartitle)).setText("");
                                    }
                                }
                                // Child list for index 3.
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // The uric-acid request starts only after this add.
                                getXNSInfo();
                            }
                        }else {
                            // Server failure ends the chain after three categories.
                            showFailure();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        // JSON errors end the chain the same way.
                        showFailure();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Toast plus partial list.
                    showFailure();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Dialog closed only.
                    getProgressDialog().cancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // Dialog closed only.
                    getProgressDialog().cancel();
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Uric-acid request body, built like the others.
     */
    private JSONObject getXNSInfoInput() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("B_ID",DBDao.getInstance(this).queryUser().getUser_party_id());
        object.put("StartTime","2016-01-01 22:41:44");
        object.put("EndTime",DateUtil.getTime()+"23:59:59");
        obj.put("P_Obj",object);
        obj.put("PageIndex",1);
        obj.put("PageSize",1);
        obj.put("str_token","");
        Log.e("血尿酸入参",obj.toString());
        return obj;
    }
    /**
     * Fifth link, for uric acid; it shows a single value plus its time.
     */
    private void getXNSInfo(){
        try {
            // Posts to the uric-acid list endpoint.
            HttpUtils.doPost(this,"http://203.0.113.10:8001/WcfRestFW_sysphp/tj_sheq/getBuaList/",getXNSInfoInput(),new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Log.e("血尿酸",response.toString());
                    try {
                        // IsSuccess false ends the chain with four entries.
                        if(response.getBoolean("IsSuccess")){
                            // An empty result adds the placeholder so uric acid stays at index 4.
                            if(response.getInt("TotalCount")==0){
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_null_view,null);
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // Continues to cholesterol.
                                getDGCInfo();
                            }else {
                                // Layout for time and uric-acid value.
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_xnsinfo,null);
                                JSONArray jsonArray = response.getJSONArray("t_object");
                                // Extra row only when every matching record is on this page.
                                if(jsonArray.length() == response.getInt("TotalCount")){
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_uricacids)).setText(jsonArray.getJSONObject(0).getDouble("uricacid")+"");
                                    View v = LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.v_bt_view,null);
                                    view.addView(v);
                                }else {
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_uricacids)).setText(jsonArray.getJSONObject(0).getDouble("uricacid")+"");
                                }
                                // Child list for index 4.
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // The cholesterol request starts only now.
                                getDGCInfo();
                            }
                        }else {
                            // Ends the chain after four categories.
                            showFailure();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        // A parse error ends the chain the same way.
                        showFailure();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Toast plus partial list.
                    showFailure();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Dialog closed only.
                    getProgressDialog().cancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // Dialog closed only.
                    getProgressDialog().cancel();
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Cholesterol request body; it is the last builder using the first start constant.
     */
    private JSONObject getDGCInfoInput() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("B_ID",DBDao.getInstance(this).queryUser().getUser_party_id());
        object.put("StartTime","2016-01-01 22:41:44");
        object.put("EndTime",DateUtil.getTime()+"23:59:59");
        obj.put("P_Obj",object);
        obj.put("PageIndex",1);
        obj.put("PageSize",1);
        obj.put("str_token","");
        Log.e("胆固醇入参",obj.toString());
        return obj;
    }
    /**
     * Sixth link, for cholesterol; it reads a single value and its time.
     */
    private void getDGCInfo(){
        try {
            // Posts to the cholesterol list endpoint.
            HttpUtils.doPost(this,"http://203.0.113.10:8001/WcfRestFW_sysphp/tj_sheq/getCholesterolList/",getDGCInfoInput(),new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Log.e("胆固醇",response.toString());
                    try {
                        // IsSuccess false ends the chain with five entries.
                        if(response.getBoolean("IsSuccess")){
                            // An empty result gives the placeholder at index 5.
                            if(response.getInt("TotalCount")==0){
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_null_view,null);
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // Continues to weight.
                                getTZInfo();
                            }else {
                                // Layout for the cholesterol fields.
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_dgcinfo,null);
                                JSONArray jsonArray = response.getJSONArray("t_object");
                                // Appends the extra row only when the page holds every matching
                                // record.
                                if(jsonArray.length() == response.getInt("TotalCount")){
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_cholesterols)).setText(jsonArray.getJSONObject(0).getDouble("cholesterol")+"");
                                    View v = LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.v_bt_view,null);
                                    view.addView(v);
                                }else {
                                    ((TextView)view.findViewById(R.id.tv_bt_time)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_cholesterols)).setText(jsonArray.getJSONObject(0).getDouble("cholesterol")+"");
                                }
                                // Child list for index 5.
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // The weight request starts only after this add.
                                getTZInfo();
                            }
                        }else {
                            // Ends the chain after five categories.
                            showFailure();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        // A parse error ends the chain the same way.
                        showFailure();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Toast plus partial list.
                    showFailure();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Dialog closed only.
                    getProgressDialog().cancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // Dialog closed only.
                    getProgressDialog().cancel();
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Weight request body. It and the four builders after it use a different, earlier fixed start
     * constant than the first six categories, so their window begins sooner.
     */
    private JSONObject getTZInfoInput() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("B_ID",DBDao.getInstance(this).queryUser().getUser_party_id());
        // Changing this constant widens or narrows the weight query only; every builder keeps its
        // own copy.
        object.put("StartTime","2015-01-01 22:41:44");
        object.put("EndTime",DateUtil.getTime()+"23:59:59");
        obj.put("P_Obj",object);
        obj.put("PageIndex",1);
        obj.put("PageSize",1);
        obj.put("str_token","");
        Log.e("体重入参",obj.toString());
        return obj;
    }
    /**
     * Seventh link, for weight; it shows height and weight from the first record.
     */
    private void getTZInfo(){
        try {
            // Posts to the weight list endpoint.
            HttpUtils.doPost(this,"http://203.0.113.10:8001/WcfRestFW_sysphp/tj_sheq/getWeightList/",getTZInfoInput(),new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Log.e("体重",response.toString());
                    try {
                        // IsSuccess false ends the chain with six entries.
                        if(response.getBoolean("IsSuccess")){
                            // An empty result adds the placeholder at index 6.
                            if(response.getInt("TotalCount")==0){
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_null_view,null);
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // Continues to the pedometer.
                                getJBQInfo();
                            }else {
                                // Layout for time, height and weight.
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_tz_info,null);
                                JSONArray jsonArray = response.getJSONArray("t_object");
                                // Extra row only when the page is complete.
                                if(jsonArray.length() == response.getInt("TotalCount")){
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_heights)).setText(jsonArray.getJSONObject(0).getDouble("height")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_weights)).setText(jsonArray.getJSONObject(0).getDouble("weight")+"");
                                    View v = LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.v_bt_view,null);
                                    view.addView(v);
                                }else {
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_heights)).setText(jsonArray.getJSONObject(0).getDouble("height")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_weights)).setText(jsonArray.getJSONObject(0).getDouble("weight")+"");
                                }
                                // Child list for index 6.
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // The pedometer request starts only now.
                                getJBQInfo();
                            }
                        }else {
                            // Ends the chain after six categories.
                            showFailure();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        // A parse error ends the chain the same way.
                        showFailure();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Toast plus partial list.
                    showFailure();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Dialog closed only.
                    getProgressDialog().cancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // Dialog closed only.
                    getProgressDialog().cancel();
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Pedometer request body, with the same later start constant as weight.
     */
    private JSONObject getJBQInfoInput() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("B_ID",DBDao.getInstance(this).queryUser().getUser_party_id());
        object.put("StartTime","2015-01-01 22:41:44");
        object.put("EndTime",DateUtil.getTime()+"23:59:59");
        obj.put("P_Obj",object);
        obj.put("PageIndex",1);
        obj.put("PageSize",1);
        obj.put("str_token","");
        Log.e("计步器入参",obj.toString());
        return obj;
    }
    /**
     * Eighth link, for the pedometer; it shows calories, distance and steps.
     */
    private void getJBQInfo(){
        try {
            // Posts to the pedometer list endpoint.
            HttpUtils.doPost(this,"http://203.0.113.10:8001/WcfRestFW_sysphp/tj_sheq/getPedometerList/",getJBQInfoInput(),new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Log.e("计步器",response.toString());
                    try {
                        // IsSuccess false ends the chain with seven entries.
                        if(response.getBoolean("IsSuccess")){
                            // An empty result gives the placeholder at index 7.
                            if(response.getInt("TotalCount") == 0){
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_null_view,null);
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // Continues to body temperature.
                                getTWInfo();
                            }else {
                                // Layout for the pedometer fields.
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_jbqinfo,null);
                                JSONArray jsonArray = response.getJSONArray("t_object");
                                // Extra row only when every record fits on this page.
                                if(jsonArray.length() == response.getInt("TotalCount")){
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_calorics)).setText(jsonArray.getJSONObject(0).getDouble("caloric")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_kilometress)).setText(jsonArray.getJSONObject(0).getDouble("kilometres")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_stepss)).setText(jsonArray.getJSONObject(0).getDouble("steps")+"");
                                    View v = LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.v_bt_view,null);
                                    view.addView(v);
                                }else {
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_calorics)).setText(jsonArray.getJSONObject(0).getDouble("caloric")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_kilometress)).setText(jsonArray.getJSONObject(0).getDouble("kilometres")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_stepss)).setText(jsonArray.getJSONObject(0).getDouble("steps")+"");
                                }
                                // Child list for index 7.
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // The temperature request starts only after this add.
                                getTWInfo();
                            }
                        }else {
                            // Ends the chain after seven categories.
                            showFailure();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        // A parse error ends the chain the same way.
                        showFailure();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Toast plus partial list.
                    showFailure();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Dialog closed only.
                    getProgressDialog().cancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // Dialog closed only.
                    getProgressDialog().cancel();
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Body-temperature request body, built like the others.
     */
    private JSONObject getTWInfoInput() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("B_ID",DBDao.getInstance(this).queryUser().getUser_party_id());
        object.put("StartTime","2015-01-01 22:41:44");
        object.put("EndTime",DateUtil.getTime()+"23:59:59");
        obj.put("P_Obj",object);
        obj.put("PageIndex",1);
        obj.put("PageSize",1);
        obj.put("str_token","");
        Log.e("体温入参",obj.toString());
        return obj;
    }
    /**
     * Ninth link, for body temperature; it shows a single value and its time.
     */
    private void getTWInfo(){
        try {
            // Posts to the temperature list endpoint.
            HttpUtils.doPost(this,"http://203.0.113.10:8001/WcfRestFW_sysphp/tj_sheq/getTemList/",getTWInfoInput(),new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Log.e("体温",response.toString());
                    try {
                        // IsSuccess false ends the chain with eight entries.
                        if(response.getBoolean("IsSuccess")){
                            // An empty result gives the placeholder at index 8.
                            if(response.getInt("TotalCount")==0){
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_null_view,null);
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // Continues to urine.
                                getNYInfo();
                            }else {
                                // Layout for time and temperature.
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_twinfo,null);
                                JSONArray jsonArray = response.getJSONArray("t_object");
                                // Extra row only when the page is complete.
                                if(jsonArray.length() == response.getInt("TotalCount")){
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_temperatures)).setText(jsonArray.getJSONObject(0).getDouble("temperature")+"");
                                    View v = LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.v_bt_view,null);
                                    view.addView(v);
                                }else {
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_temperatures)).setText(jsonArray.getJSONObject(0).getDouble("temperature")+"");
                                }
                                // Child list for index 8.
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // The urine request starts only now.
                                getNYInfo();
                            }
                        }else {
                            // Ends the chain after eight categories.
                            showFailure();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        // A parse error ends the chain the same way.
                        showFailure();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Toast plus partial list.
                    showFailure();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Dialog closed only.
                    getProgressDialog().cancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // Dialog closed only.
                    getProgressDialog().cancel();
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Urine request body, built like the others.
     */
    private JSONObject getNYInfoInput() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("B_ID",DBDao.getInstance(this).queryUser().getUser_party_id());
        object.put("StartTime","2015-01-01 22:41:44");
        object.put("EndTime",DateUtil.getTime()+"23:59:59");
        obj.put("P_Obj",object);
        obj.put("PageIndex",1);
        obj.put("PageSize",1);
        obj.put("str_token","");
        Log.e("尿液入参",obj.toString());
        return obj;
    }
    /**
     * Tenth link, for urine; it fills twelve coded fields from the first record, each read as a
     * double.
     */
    private void getNYInfo(){
        try {
            // Posts to the urine list endpoint.
            HttpUtils.doPost(this,"http://203.0.113.10:8001/WcfRestFW_sysphp/tj_sheq/getUrineList/",getNYInfoInput(),new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Log.e("尿液",response.toString());
                    try {
                        // IsSuccess false ends the chain with nine entries.
                        if(response.getBoolean("IsSuccess")){
                            // An empty result gives the placeholder at index 9.
                            if(response.getInt("TotalCount")==0){
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_null_view,null);
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // Continues to the final checkup request.
                                getTJInfo();
                            }else {
                                // Layout holding the twelve urine fields.
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_nyinfo,null);
                                JSONArray jsonArray = response.getJSONArray("t_object");
                                // Extra row only when every matching record is on this page. All
                                // twelve keys must be present and numeric, otherwise the
                                // JSONException path runs.
                                if(jsonArray.length() == response.getInt("TotalCount")){
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_BILs)).setText(jsonArray.getJSONObject(0).getDouble("BIL")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_BLDs)).setText(jsonArray.getJSONObject(0).getDouble("BLD")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_GLUs)).setText(jsonArray.getJSONObject(0).getDouble("GLU")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_KETs)).setText(jsonArray.getJSONObject(0).getDouble("KET")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_LEUs)).setText(jsonArray.getJSONObject(0).getDouble("LEU")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_NITs)).setText(jsonArray.getJSONObject(0).getDouble("NIT")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_PHs)).setText(jsonArray.getJSONObject(0).getDouble("PH")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_PROs)).setText(jsonArray.getJSONObject(0).getDouble("PRO")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_SGs)).setText(jsonArray.getJSONObject(0).getDouble("SG")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_UBGs)).setText(jsonArray.getJSONObject(0).getDouble("UBG")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_VCs)).setText(jsonArray.getJSONObject(0).getDouble("VC")+"");
                                    // Appended after all twelve fields are set.
                                    View v = LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.v_bt_view,null);
                                    view.addView(v);
                                }else {
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_BILs)).setText(jsonArray.getJSONObject(0).getDouble("BIL")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_BLDs)).setText(jsonArray.getJSONObject(0).getDouble("BLD")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_GLUs)).setText(jsonArray.getJSONObject(0).getDouble("GLU")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_KETs)).setText(jsonArray.getJSONObject(0).getDouble("KET")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_LEUs)).setText(jsonArray.getJSONObject(0).getDouble("LEU")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_NITs)).setText(jsonArray.getJSONObject(0).getDouble("NIT")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_PHs)).setText(jsonArray.getJSONObject(0).getDouble("PH")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_PROs)).setText(jsonArray.getJSONObject(0).getDouble("PRO")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_SGs)).setText(jsonArray.getJSONObject(0).getDouble("SG")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_UBGs)).setText(jsonArray.getJSONObject(0).getDouble("UBG")+"");
                                    ((TextView)view.findViewById(R.id.tv_bt_VCs)).setText(jsonArray.getJSONObject(0).getDouble("VC")+"");
                                }
                                // Child list for index 9.
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // The last request starts only after this add.
                                getTJInfo();
                            }
                        }else {
                            // Ends the chain after nine categories.
                            showFailure();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        // A parse error ends the chain the same way.
                        showFailure();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Toast plus partial list.
                    showFailure();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Dialog closed only.
                    getProgressDialog().cancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // Dialog closed only.
                    getProgressDialog().cancel();
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Checkup request body, the last builder in the chain.
     */
    private JSONObject getTJInfoInput() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONObject object = new JSONObject();
        object.put("B_ID",DBDao.getInstance(this).queryUser().getUser_party_id());
        object.put("StartTime","2015-01-01 22:41:44");
        object.put("EndTime",DateUtil.getTime()+"23:59:59");
        obj.put("P_Obj",object);
        obj.put("PageIndex",1);
        obj.put("PageSize",1);
        obj.put("str_token","");
        Log.e("体检入参",obj.toString());
        return obj;
    }
    /**
     * Final link, for the checkup. Its fields are read as strings, and on success it hands the
     * completed itemlist to the adapter instead of starting another request.
     */
    private void getTJInfo(){
        try {
            // Posts to the comprehensive-evaluation list endpoint.
            HttpUtils.doPost(this,"http://203.0.113.10:8001/WcfRestFW_sysphp/tj_sheq/getcomprehensiveEvaluationList/",getTJInfoInput(),new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // Unlike the earlier links, this success cancels the loading dialog first,
                    // before any parsing, so even a parse error below finds the dialog already
                    // closed.
                    getProgressDialog().cancel();
                    Log.e("体检",response.toString());
                    try {
                        // IsSuccess false ends with ten entries shown through showFailure.
                        if(response.getBoolean("IsSuccess")){
                            // An empty result adds the placeholder as the eleventh child and then
                            // publishes the list.
                            if(response.getInt("TotalCount")==0){
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_null_view,null);
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // After a full run itemlist holds eleven single-view lists, one
                                // per label, and is passed to the adapter here.
                                baitaisExpandablelistviewAdapter.setItemlist(itemlist);
                                // Tells the list to redraw with the new children.
                                baitaisExpandablelistviewAdapter.notifyDataSetChanged();
                            }else {
                                // Layout for the time, the recommendation texts and the report
                                // fields.
                                LinearLayout view = (LinearLayout) LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.bt_tjinfo,null);
                                JSONArray jsonArray = response.getJSONArray("t_object");
                                // Same completeness test as the other links; only this branch
                                // appends the extra row.
                                if(jsonArray.length() == response.getInt("TotalCount")){
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_bloodPressureRecommendations)).setText(jsonArray.getJSONObject(0).getString("bloodPressureRecommendation"));
                                    ((TextView)view.findViewById(R.id.tv_bt_bloodSugarRecommendations)).setText(jsonArray.getJSONObject(0).getString("bloodSugarRecommendation"));
                                    ((TextView)view.findViewById(R.id.tv_bt_oxygenRecommendations)).setText(jsonArray.getJSONObject(0).getString("oxygenRecommendation"));
                                    ((TextView)view.findViewById(R.id.tv_bt_weightRecommendations)).setText(jsonArray.getJSONObject(0).getString("weightRecommendation"));
                                    ((TextView)view.findViewById(R.id.tv_bt_temperatureRecommendations)).setText(jsonArray.getJSONObject(0).getString("temperatureRecommendation"));
                                    ((TextView)view.findViewById(R.id.tv_bt_cholesterolRecommendations)).setText(jsonArray.getJSONObject(0).getString("cholesterolRecommendation"));
                                    ((TextView)view.findViewById(R.id.tv_bt_uricAcidRecommendations)).setText(jsonArray.getJSONObject(0).getString("uricAcidRecommendation"));
                                    ((TextView)view.findViewById(R.id.tv_bt_pedometerRecommendations)).setText(jsonArray.getJSONObject(0).getString("pedometerRecommendation"));
                                    ((TextView)view.findViewById(R.id.tv_bt_compositionRecommendations)).setText(jsonArray.getJSONObject(0).getString("compositionRecommendation"));
                                    ((TextView)view.findViewById(R.id.tv_bt_reports)).setText(jsonArray.getJSONObject(0).getString("report"));
                                    ((TextView)view.findViewById(R.id.tv_bt_demandss)).setText(jsonArray.getJSONObject(0).getString("demands"));
                                    ((TextView)view.findViewById(R.id.tv_bt_proposales)).setText(jsonArray.getJSONObject(0).getString("proposale"));
                                    ((TextView)view.findViewById(R.id.tv_bt_complexRecommendations)).setText(jsonArray.getJSONObject(0).getString("complexRecommendation"));
                                    // Extra row after all text fields are set.
                                    View v = LayoutInflater.from(BeiTaiActivity.this).inflate(R.layout.v_bt_view,null);
                                    view.addView(v);
                                }else {
                                    ((TextView)view.findViewById(R.id.tv_bt_times)).setText(jsonArray.getJSONObject(0).getString("time"));
                                    ((TextView)view.findViewById(R.id.tv_bt_bloodPressureRecommendations)).setText(jsonArray.getJSONObject(0).getString("bloodPressureRecommendation"));
                                    ((TextView)view.findViewById(R.id.tv_bt_bloodSugarRecommendations)).setText(jsonArray.getJSONObject(0).getString("bloodSugarRecommendation"));
                                    ((TextView)view.findViewById(R.id.tv_bt_oxygenRecommendations)).setText(jsonArray.getJSONObject(0).getString("oxygenRecommendation"));
                                    ((TextView)view.findViewById(R.id.tv_bt_weightRecommendations)).setText(jsonArray.getJSONObject(0).getString("weightRecommendation"));
                                    ((TextView)view.findViewById(R.id.tv_bt_temperatureRecommendations)).setText(jsonArray.getJSONObject(0).getString("temperatureRecommendation"));
                                    ((TextView)view.findViewById(R.id.tv_bt_cholesterolRecommendations)).setText(jsonArray.getJSONObject(0).getString("cholesterolRecommendation"));
                                    ((TextView)view.findViewById(R.id.tv_bt_uricAcidRecommendations)).setText(jsonArray.getJSONObject(0).getString("uricAcidRecommendation"));
                                    ((TextView)view.findViewById(R.id.tv_bt_pedometerRecommendations)).setText(jsonArray.getJSONObject(0).getString("pedometerRecommendation"));
                                    ((TextView)view.findViewById(R.id.tv_bt_compositionRecommendations)).setText(jsonArray.getJSONObject(0).getString("compositionRecommendation"));
                                    ((TextView)view.findViewById(R.id.tv_bt_reports)).setText(jsonArray.getJSONObject(0).getString("report"));
                                    ((TextView)view.findViewById(R.id.tv_bt_demandss)).setText(jsonArray.getJSONObject(0).getString("demands"));
                                    ((TextView)view.findViewById(R.id.tv_bt_proposales)).setText(jsonArray.getJSONObject(0).getString("proposale"));
                                    ((TextView)view.findViewById(R.id.tv_bt_complexRecommendations)).setText(jsonArray.getJSONObject(0).getString("complexRecommendation"));
                                }
                                // Eleventh child list.
                                List<LinearLayout> list = new ArrayList<>();
                                list.add(view);
                                itemlist.add(list);
                                // Same handoff as the empty case; both success paths publish the
                                // full list.
                                baitaisExpandablelistviewAdapter.setItemlist(itemlist);
                                // Redraws the expandable list with all eleven children.
                                baitaisExpandablelistviewAdapter.notifyDataSetChanged();
                            }
                        }else {
                            // Server failure on the last request shows the ten gathered
                            // categories.
                            showFailure();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        // A parse error shows the ten gathered categories too.
                        showFailure();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Full failure path even though the dialog is still up on this branch.
                    showFailure();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Dialog closed only; the ten gathered entries are not handed to the adapter.
                    getProgressDialog().cancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // Dialog closed only, as in the array case.
                    getProgressDialog().cancel();
                }
            });
        }catch (JSONException e){
            // Reached only if building the checkup body throws; the earlier entries are not
            // published.
            e.printStackTrace();
        }
    }
}
