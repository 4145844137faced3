/*
 * Shows one kind of the user's health records, picked by spinner label, for a date range, paging
 * them from a remote service into one of six ListViews. A query-button or count-view click checks
 * the network and login state. refushData then clears all six lists, hides every section, shows
 * the one for the selected label and posts the first page request. Each refush*Data method builds
 * its JSON body from the date fields, the logged-in user and its adapter's count; its response
 * handler appends the parsed rows, updates the adapter and count text, and enables the list
 * footer. A footer click calls getMoreData with the stored filter, which requests the next page
 * without clearing. The six backing lists, the two date text views and currentIsNormalOrAbnormal
 * are the state these paths share.
 */
package cn.galvirix.myhealth.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.JktjMaiLvAdapter;
import cn.galvirix.myhealth.adapter.JktjTiWenAdapter;
import cn.galvirix.myhealth.adapter.JktjTiZhongAdapter;
import cn.galvirix.myhealth.adapter.JktjXinLvAdapter;
import cn.galvirix.myhealth.adapter.JktjXuetangAdapter;
import cn.galvirix.myhealth.adapter.JktjXueyaAdapter;
import cn.galvirix.myhealth.adapter.JktjXueyangAdapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.CommonBean;
import cn.galvirix.myhealth.entities.tj_xy_entity;
import cn.galvirix.myhealth.helper.JktjFragmentHelper;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.DateUtil;
import cn.galvirix.myhealth.utils.HttpUtils;
import cn.galvirix.myhealth.utils.MyDataPickerDialog;
import cn.galvirix.myhealth.utils.NetworkUtil;
import cn.galvirix.myhealth.utils.PagerUtil;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener only for the query button; the date fields and the three count
 * views are routed through MyOnClickListener instead.
 */
public class JktjFragment extends BaseFragment implements OnClickListener {
    /**
     * Set from getActivity() in onCreateView; views, adapters, toasts and database lookups here
     * all use it, so none of them may run before onCreateView.
     */
    private Context mcontext;
    private Spinner spinner;
    private ArrayAdapter<String> arr_adapter;
    private ArrayList<String> data_list;
    /**
     * The text of this view is the single source of the start date: it seeds the picker through
     * getButtonTime and becomes StartMonth in every request body.
     */
    private TextView btFrom;  //开始日期
    /**
     * Same role as btFrom for the end of the range; its text becomes EndMonth in every request
     * body.
     */
    private TextView btTo;    //结束日期
    private Button bt_query;
    private RadioButton rtXuetang, rtXueya, rtXueyang;
    private RadioGroup group;
    /**
     * tvAll, tvWeixian and tvZhengchang both display counts and act as filter buttons, reloading
     * with the ALL, ABNORMAL or NORMAL filter respectively.
     */
    private TextView tvAll;
    private TextView tvWeixian;
    private TextView tvZhengchang;
    private CommonTitleView titleView;

    private View rootView;
    /**
     * After a successful query only one of these six sections is visible; getyingchang hides all
     * of them through mmlist before refushData shows the one for the spinner label.
     */
    private LinearLayout lyXueya;//血压
    private LinearLayout LyXuetang;//血糖
    private LinearLayout lyXueyang;//血氧
    private LinearLayout lyTiZhong;//体重
    private LinearLayout lyTiWen;//体温
    private LinearLayout lyXinLv;//心率


    private ListView listXueYaview;  //血压ListView
    private JktjXueyaAdapter xueYaAdapter;
    /**
     * Blood-pressure rows are appended here page by page, and the whole list is handed to the
     * adapter with setData after each page.
     */
    private List<tj_xy_entity> listDataXueya;

    private ListView listXueTangview;  //血糖ListView
    private JktjXuetangAdapter xuetangAdapter;
    /**
     * Blood-sugar rows use the shared CommonBean type, like the other four non-blood-pressure
     * kinds.
     */
    private List<CommonBean> listDataXuetang;

    private ListView listXueYangview;  //血氧ListView
    private JktjXueyangAdapter xueyangAdapter;
    private List<CommonBean> listDataXueYang;

    private ListView listTiZhongview;  //体重ListView
    private JktjTiZhongAdapter tiZhongAdapter;
    private List<CommonBean> listDataTiZhong;

    private ListView listTiWenview;  //体温ListView
    private JktjTiWenAdapter tiWenAdapter;
    private List<CommonBean> listDataTiWen;

    private ListView listXinLvview;  //心率ListView
    private JktjXinLvAdapter xinLvAdapter;
    private List<CommonBean> listDataXinLv;

    /**
     * Each footer starts disabled, is enabled by its list's response handler once a page has been
     * appended, and loads the next page when clicked.
     */
    private LinearLayout lyXueyafoot;  //血压ListView的底部View
    private LinearLayout lyXuetangfoot;
    private LinearLayout lyXueyangfoot;
    private View lyTiZhongfoot;
    private LinearLayout lyTiWenfoot;
    private LinearLayout lyXinLvfoot;

    private FragmentManager ft;
    private MainFragmentListener fragmentListener;

    private JktjMaiLvAdapter maiLvAdapter;
    private List<CommonBean> listDataMaiLv;
    private ListView listMaiLvview;
    private LinearLayout lyMaiLv;

    /**
     * Formats the default dates with zero-padded month and day. Dates picked later are written
     * without padding, and getButtonTime still parses both forms because Integer.valueOf reads
     * "03" and "3" alike as 3.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private LinearLayout lyMaiLvfoot;

    /**
     * Shared listener for the two date fields and the three count views; the count views trigger a
     * reload with their own filter, the date fields open a picker.
     */
    OnClickListener MyOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.jktj_spinner_from:
                    // Opens the picker at the date currently shown in btFrom; getButtonTime parses
                    // the field text again for each of the three components.
                    MyDataPickerDialog fromDialog = MyDataPickerDialog.createdDialog(mcontext, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Writes the text only while the picker view is shown, so a callback
                            // arriving after that view is gone leaves the field unchanged.
                            if (view.isShown()) {
                                // monthOfYear counts from zero, so one is added before display;
                                // for example monthOfYear 3 and dayOfMonth 7 give "-4-7" after the
                                // year, without padding.
                                btFrom.setText(new StringBuilder().append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth));
                            }
                        }
                    }, getButtonTime(btFrom)[0], getButtonTime(btFrom)[1], getButtonTime(btFrom)[2]);
                    fromDialog.show();
                    break;
                case R.id.jktj_spinner_to:
                    // Mirrors the start-date picker but reads from and writes to btTo.
                    MyDataPickerDialog toDialog = MyDataPickerDialog.createdDialog(mcontext, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            if (view.isShown()) {
                                btTo.setText(new StringBuilder().append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth));
                            }
                        }
                    }, getButtonTime(btTo)[0], getButtonTime(btTo)[1], getButtonTime(btTo)[2]);
                    toDialog.show();
                    break;
                case R.id.jktj_all_bt:
                    // The network is checked before login, so an offline user sees only the
                    // network toast; the reload runs only when both checks pass, here with every
                    // record regardless of status.
                    if (!NetworkUtil.isNetworkConnected(mcontext)) {
                        Toast.makeText(mcontext, "亲！请联接网络", Toast.LENGTH_SHORT).show();
                    } else if (DBDao.getInstance(mcontext).queryUser() == null) {
                        Toast.makeText(mcontext, "亲！请先登录", Toast.LENGTH_SHORT).show();
                    } else {
                        refushData(NORMAL_OR_ABNORMAL_ALL);
                    }
                    break;
                case R.id.jktj_all_weixian:
                    // Same two checks, then a reload limited to abnormal records, whose total
                    // lands in tvWeixian.
                    if (!NetworkUtil.isNetworkConnected(mcontext)) {
                        Toast.makeText(mcontext, "亲！请联接网络", Toast.LENGTH_SHORT).show();
                    } else if (DBDao.getInstance(mcontext).queryUser() == null) {
                        Toast.makeText(mcontext, "亲！请先登录", Toast.LENGTH_SHORT).show();
                    } else {
                        refushData(NORMAL_OR_ABNORMAL_ABNORMAL);
                    }
                    break;
                case R.id.jktj_all_zhengchang:
                    // Same two checks, then a reload limited to normal records, whose total lands
                    // in tvZhengchang.
                    if (!NetworkUtil.isNetworkConnected(mcontext)) {
                        Toast.makeText(mcontext, "亲！请联接网络", Toast.LENGTH_SHORT).show();
                    } else if (DBDao.getInstance(mcontext).queryUser() == null) {
                        Toast.makeText(mcontext, "亲！请先登录", Toast.LENGTH_SHORT).show();
                    } else {
                        refushData(NORMAL_OR_ABNORMAL_NORMAL);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onAttach(Activity activity) {
        // If the host activity does not implement MainFragmentListener the cast fails, the
        // exception is swallowed and fragmentListener stays null.
        super.onAttach(activity);
        try {
            fragmentListener = (MainFragmentListener) activity;
        } catch (ClassCastException e) {
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mcontext and the six backing lists are created before initView, because initView builds
        // adapters from mcontext and refushData clears the lists on the first query.
        mcontext = getActivity();
        listDataXueya = new ArrayList<>();
        listDataXuetang = new ArrayList<>();
        listDataXueYang = new ArrayList<>();
        listDataTiZhong = new ArrayList<>();
        listDataTiWen = new ArrayList<>();
        listDataXinLv = new ArrayList<>();
        // Inflated with attachToRoot false; the fragment framework attaches the returned rootView
        // itself.
        rootView = inflater.inflate(R.layout.jktj_fragment, container, false);
        initView();
        return rootView;
    }


    /**
     * View的初始化
     */
    private void initView() {
        /****** 初始化titleView ******/
        titleView = (CommonTitleView) rootView.findViewById(R.id.title_view);
        titleView.setTitleStr("健康记录");
        titleView.setLeftButtonVisable(false);

        /****** 初始化下拉按钮 ******/
        spinner = (Spinner) rootView.findViewById(R.id.sp);
        // The query button is wired at the end of initView, after all lists and adapters exist.
        bt_query = (Button) rootView.findViewById(R.id.bt_query);
        //数据
        List<String> dataList = new ArrayList<String>();
        // These labels must match the strings compared in refushData and getMoreData exactly,
        // since the selection is matched by its text, not by its position.
        dataList.add("血压");
        dataList.add("血糖");
        dataList.add("血氧");
        dataList.add("体重");
        dataList.add("体温");
        dataList.add("心率");
        //适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mcontext, R.layout.simple_list_item, dataList);
        //加载适配器
        spinner.setAdapter(adapter);

        /****** 初始化各项的LinearLayout ******/
        lyXueya = (LinearLayout) rootView.findViewById(R.id.jktj_xueya_ly);
        // The section ids follow the same order as the spinner labels, though nothing depends on
        // that order.
        LyXuetang = (LinearLayout) rootView.findViewById(R.id.jktj_xuetang_ly);
        lyXueyang = (LinearLayout) rootView.findViewById(R.id.jktj_xueyang_ly);
        lyTiZhong = (LinearLayout) rootView.findViewById(R.id.jktj_tizhong_ly);
        lyTiWen = (LinearLayout) rootView.findViewById(R.id.jktj_tiwen_ly);
        lyXinLv = (LinearLayout) rootView.findViewById(R.id.jktj_xinlv_ly);

        // mmlist must hold all six sections, because getyingchang hides only what this list
        // contains before one section is made visible.
        mmlist = new ArrayList<LinearLayout>();
        mmlist.add(lyXueya);
        mmlist.add(LyXuetang);
        mmlist.add(lyXueyang);
        mmlist.add(lyTiZhong);
        mmlist.add(lyTiWen);
        mmlist.add(lyXinLv);

        /***** 初始化日期选择的Button *****/
        btFrom = (TextView) rootView.findViewById(R.id.jktj_spinner_from);
        btTo = (TextView) rootView.findViewById(R.id.jktj_spinner_to);

        // Both date fields open a picker through MyOnClickListener; their text is never edited
        // directly.
        btFrom.setOnClickListener(MyOnClickListener);
        btTo.setOnClickListener(MyOnClickListener);

        // The default range runs from one month before now to today, both formatted with sdf.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);


        btFrom.setText(sdf.format(cal.getTime()));
        btTo.setText(sdf.format(new java.util.Date()));

        /***** 初始化计数的TextView *****/
        tvAll = (TextView) rootView.findViewById(R.id.jktj_all_bt);
        // The three count views are wired to the shared listener so they double as filter buttons.
        tvWeixian = (TextView) rootView.findViewById(R.id.jktj_all_weixian);
        tvZhengchang = (TextView) rootView.findViewById(R.id.jktj_all_zhengchang);
        tvZhengchang.setOnClickListener(MyOnClickListener);
        tvAll.setOnClickListener(MyOnClickListener);
        tvWeixian.setOnClickListener(MyOnClickListener);


        /***** 初始化各项的ListView *****/
        listXueYaview = (ListView) rootView.findViewById(R.id.jktj_xueya_listview);
        // Each ListView is paired with its own adapter and footer below, one per record kind.
        listXueTangview = (ListView) rootView.findViewById(R.id.jktj_xuetang_listview);
        listXueYangview = (ListView) rootView.findViewById(R.id.jktj_xueyang_listview);
        listTiZhongview = (ListView) rootView.findViewById(R.id.jktj_tizhong_listview);
        listTiWenview = (ListView) rootView.findViewById(R.id.jktj_tiwen_listview);
        listXinLvview = (ListView) rootView.findViewById(R.id.jktj_xinlv_listview);


        // Adapters are created with only the context; rows reach them later through setData in the
        // response handlers.
        xueYaAdapter = new JktjXueyaAdapter(mcontext);
        xuetangAdapter = new JktjXuetangAdapter(mcontext);
        xueyangAdapter = new JktjXueyangAdapter(mcontext);
        tiZhongAdapter = new JktjTiZhongAdapter(mcontext);
        tiWenAdapter = new JktjTiWenAdapter(mcontext);
        xinLvAdapter = new JktjXinLvAdapter(mcontext);

        // Footers are added before setAdapter; on older platform versions ListView rejects
        // addFooterView once an adapter is set.
        initXueyaFootView();
        initXuetangFootView();
        initXueYangFootView();
        initTiZhongFootView();
        initTiWenFootView();
        initXinLvFootView();


        // Setting the adapters after the footers makes each ListView wrap its adapter with the
        // footer included.
        listXueYaview.setAdapter(xueYaAdapter);
        listXueTangview.setAdapter(xuetangAdapter);
        listXueYangview.setAdapter(xueyangAdapter);
        listTiZhongview.setAdapter(tiZhongAdapter);
        listTiWenview.setAdapter(tiWenAdapter);
        listXinLvview.setAdapter(xinLvAdapter);

        // The query button is the only view that uses the fragment's own onClick.
        bt_query.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Uses the same network-then-login checks as the count views, and reloads with the ALL
        // filter.
        if (!NetworkUtil.isNetworkConnected(mcontext)) {
            Toast.makeText(mcontext, "亲！请联接网络", Toast.LENGTH_SHORT).show();
        } else if (DBDao.getInstance(mcontext).queryUser() == null) {
            Toast.makeText(mcontext, "亲！请先登录", Toast.LENGTH_SHORT).show();
        } else {
            refushData(NORMAL_OR_ABNORMAL_ALL);
        }
    }


    /**
     * Filter codes sent as IsNormalOrAbnormal in every request body; setCountTextView also uses
     * them to pick which count view receives the total.
     */
    public static final int NORMAL_OR_ABNORMAL_NORMAL = 1;		//正常
    public static final int NORMAL_OR_ABNORMAL_ABNORMAL = 2;	//异常
    public static final int NORMAL_OR_ABNORMAL_ALL = 3;			//都显示
    
    /**
     * Filter from the last refushData call; the footers pass it to getMoreData so later pages keep
     * the filter the list was loaded with.
     */
    private int currentIsNormalOrAbnormal;//当前数据是否是异常

    /**
     * 根据不同类别刷新数据
     */
    public synchronized void refushData(int IsNormalOrAbnormal) {
        // Starts a fresh query: the filter is stored for the footers, then all six lists are
        // cleared and their adapters notified, so every kind starts empty before its first page is
        // appended.
        currentIsNormalOrAbnormal = IsNormalOrAbnormal;
        listDataXueya.clear();
        xueYaAdapter.notifyDataSetChanged();
        listDataXuetang.clear();
        xuetangAdapter.notifyDataSetChanged();
        listDataXueYang.clear();
        xueyangAdapter.notifyDataSetChanged();
        listDataTiZhong.clear();
        tiZhongAdapter.notifyDataSetChanged();
        listDataTiWen.clear();
        tiWenAdapter.notifyDataSetChanged();
        listDataXinLv.clear();
        xinLvAdapter.notifyDataSetChanged();

        //根据所选类别和日期判断
        if (spinner.getSelectedItem().toString().equals("血压")) {
            // DateUtil.getTime1 decides whether the from/to text pair is acceptable. If it rejects
            // the pair, the lists stay cleared, the sections keep their previous visibility, and
            // only a toast is shown.
            if (DateUtil.getTime1(btFrom.getText().toString(), btTo.getText().toString())) {
                // Every section is hidden first so that, after the next line, only the
                // blood-pressure section remains visible.
                getyingchang();
                lyXueya.setVisibility(View.VISIBLE);
                Log.e("JSON", "----");
                // Posts the first page request, whose rows arrive in the response handler later,
                // then passes this fragment to JktjFragmentHelper for the blood-pressure totals.
                refushXueyaData(IsNormalOrAbnormal);
                JktjFragmentHelper.getXueyaTotal(getActivity(), this);
            } else {
                ToastUtils.showToast(mcontext, "请填写正确的日期!");
            }
        }
        // Same sequence for blood sugar: hide all sections, show this one, request the first page,
        // then ask the helper for totals.
        if (spinner.getSelectedItem().toString().equals("血糖")) {
            if (DateUtil.getTime1(btFrom.getText().toString(), btTo.getText().toString())) {
                getyingchang();
                LyXuetang.setVisibility(View.VISIBLE);
                refushXuetangData(IsNormalOrAbnormal);
                JktjFragmentHelper.getXueTangTotal(getActivity(), this);
            } else {
                ToastUtils.showToast(mcontext, "请填写正确的日期!");
            }
        }
        // Same sequence for blood oxygen.
        if (spinner.getSelectedItem().toString().equals("血氧")) {
            if (DateUtil.getTime1(btFrom.getText().toString(), btTo.getText().toString())) {
                getyingchang();
                lyXueyang.setVisibility(View.VISIBLE);
                refushXueYangData(IsNormalOrAbnormal);
                JktjFragmentHelper.getXueYangTotal(getActivity(), this);
            } else {
                ToastUtils.showToast(mcontext, "请填写正确的日期!");
            }
        }
        // Same sequence for weight.
        if (spinner.getSelectedItem().toString().equals("体重")) {
            if (DateUtil.getTime1(btFrom.getText().toString(), btTo.getText().toString())) {
                getyingchang();
                lyTiZhong.setVisibility(View.VISIBLE);
                refushTiZhongData(IsNormalOrAbnormal);
                JktjFragmentHelper.getTiZhongTotal(getActivity(), this);
            } else {
                ToastUtils.showToast(mcontext, "请填写正确的日期!");
            }
        }
        // Same sequence for temperature.
        if (spinner.getSelectedItem().toString().equals("体温")) {
            if (DateUtil.getTime1(btFrom.getText().toString(), btTo.getText().toString())) {
                getyingchang();
                lyTiWen.setVisibility(View.VISIBLE);
                refushTiWenData(IsNormalOrAbnormal);
                JktjFragmentHelper.getTiWenTotal(getActivity(), this);
            } else {
                ToastUtils.showToast(mcontext, "请填写正确的日期!");
            }
        }
        // Same sequence for heart rate.
        if (spinner.getSelectedItem().toString().equals("心率")) {
            if (DateUtil.getTime1(btFrom.getText().toString(), btTo.getText().toString())) {
                getyingchang();
                lyXinLv.setVisibility(View.VISIBLE);
                refushXinLvData(IsNormalOrAbnormal);
                JktjFragmentHelper.getXinLvTotal(getActivity(), this);
            } else {
                ToastUtils.showToast(mcontext, "请填写正确的日期!");
            }
        }
    }

    public void getMoreData(int IsNormalOrAbnormal) {
        // Requests the next page for the selected label without clearing its list, so the response
        // handler appends to what is already there. The count text first shows the list size at
        // call time and is replaced by TotalCount when the reply is handled; for example, after
        // one page of 10 rows it shows 10 until then.
        if (spinner.getSelectedItem().toString().equals("血压")) {
            refushXueyaData(IsNormalOrAbnormal);
            setCountTextView(listDataXueya.size(), IsNormalOrAbnormal);
        }
        // Because the footer click handler comes here, the spinner label rather than the clicked
        // list decides which kind is paged.
        if (spinner.getSelectedItem().toString().equals("血糖")) {
            refushXuetangData(IsNormalOrAbnormal);
            setCountTextView(listDataXuetang.size(), IsNormalOrAbnormal);
        }
        if (spinner.getSelectedItem().toString().equals("血氧")) {
            refushXueYangData(IsNormalOrAbnormal);
            setCountTextView(listDataXueYang.size(), IsNormalOrAbnormal);
        }
        if (spinner.getSelectedItem().toString().equals("体重")) {
            refushTiZhongData(IsNormalOrAbnormal);
            setCountTextView(listDataTiZhong.size(), IsNormalOrAbnormal);
        }
        if (spinner.getSelectedItem().toString().equals("体温")) {
            refushTiWenData(IsNormalOrAbnormal);
            setCountTextView(listDataTiWen.size(), IsNormalOrAbnormal);
        }
        if (spinner.getSelectedItem().toString().equals("心率")) {
            refushXinLvData(IsNormalOrAbnormal);
            setCountTextView(listDataXinLv.size(), IsNormalOrAbnormal);
        }
    }

    /**
     * 获取血压请求的参数
     */
    public JSONObject getXueyaData(int IsNormalOrAbnormal) throws Exception {
        // P_Obj carries the user, the date range and the filter, while PageIndex, PageSize and the
        // token sit beside it. A logged-in user with a numeric id is required: a null user or a
        // non-numeric id throws here, and refushXueyaData catches the exception, so no request is
        // sent.
        JSONObject obj = new JSONObject();
        obj.put("B_ID", Integer.valueOf(DBDao.getInstance(mcontext).queryUser().getUserId()));
        // The day-only text is widened to whole days, from midnight at the start to the last
        // second of the end day, so both end dates are included.
        obj.put("StartMonth", btFrom.getText().toString() + " 00:00:00");
        obj.put("EndMonth", btTo.getText().toString() + " 23:59:59");
        obj.put("IsNormalOrAbnormal", IsNormalOrAbnormal);
        JSONObject params = new JSONObject();
        // The page requested comes from PagerUtil.getPager applied to the row count the adapter
        // reports now; pages are fixed at 10 rows.
        params.put("PageIndex", PagerUtil.getPager(xueYaAdapter.getCount()));
        params.put("PageSize", 10);
        params.putOpt("P_Obj", obj);
        params.putOpt("str_token", "");
        Log.e("血压入参", params.toString());
        return params;
    }

    /**
     * 刷新血压数据
     */
    public synchronized void refushXueyaData(final int IsNormalOrAbnormal) {
        // Shown before the request and cancelled in onSuccess and in both onFailure overloads.
        getProgressDialog().show();
        try {
            // Blood pressure uses its own endpoint and the tj_xy_entity row type; the other five
            // kinds share one endpoint and differ only by Tj_Code.
            HttpUtils.doPost(mcontext, "http://203.0.113.62:8001/WcfRestFW_sysphp/InterCheck/GetCustomRecordByPressureOfPageForAndroid/", getXueyaData(IsNormalOrAbnormal), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    getProgressDialog().cancel();
                    Log.e("血压统计数", response.toString());
                    try {
                        // Only an ErrorCode of "104" is treated as data; any other code leaves the
                        // list, counts and footer as they were, with no message.
                        if (response.getString("ErrorCode").equals("104")) {
                            // If TotalCount equals the rows already held, nothing is appended and
                            // a "no more data" toast appears. For example, with 25 records, pages
                            // of 10 bring the list to 10, 20 and then 25, and the next footer
                            // click finds 25 equal to 25.
                            if (response.getInt("TotalCount") == listDataXueya.size()) { //血压记录已经完全加载
                                ToastUtils.showToast(getActivity(), "暂无更多数据...");
                            } else {
                                JSONArray array = response.getJSONArray("t_object");
                                tj_xy_entity tj_xy_entity;
                                // getString and getInt throw on a missing or mistyped key. Rows
                                // added before the failing one stay in the list, while setData,
                                // the count update and the footer enabling below are skipped.
                                for (int i = 0; i < array.length(); i++) {
                                    tj_xy_entity = new tj_xy_entity();
                                    tj_xy_entity.setB_ID(array.getJSONObject(i).getString("B_ID"));
                                    tj_xy_entity.setAdvise(array.getJSONObject(i).getString("advise"));
                                    tj_xy_entity.setEvaluate(array.getJSONObject(i).getString("evaluate"));
                                    tj_xy_entity.setHyperten(array.getJSONObject(i).getString("hyperten"));
                                    tj_xy_entity.setPg_time(array.getJSONObject(i).getString("pg_time"));
                                    // Systolic, diastolic and pulse values are read as integers,
                                    // while B_ID is read as a string for this row type.
                                    tj_xy_entity.setSsy(array.getJSONObject(i).getInt("ssy"));
                                    tj_xy_entity.setSzy(array.getJSONObject(i).getInt("szy"));
                                    tj_xy_entity.setMl(array.getJSONObject(i).getInt("ml"));
                                    listDataXueya.add(tj_xy_entity);
                                }
                                // The adapter receives the whole accumulated list, not just this
                                // page.
                                xueYaAdapter.setData(listDataXueya);
                                xueYaAdapter.notifyDataSetChanged();
                                // The count view for the current filter shows the server's
                                // TotalCount, not the number of rows loaded so far.
                                setCountTextView(response.getInt("TotalCount"), IsNormalOrAbnormal);
                                // The footer only becomes clickable after the first successful
                                // page, so paging cannot start before a query has returned data.
                                lyXueyafoot.setEnabled(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    // Failure with a text body: the dialog is cancelled, no message is shown, and
                    // the list is left as it was.
                    super.onFailure(statusCode, headers, responseString, throwable);
                    getProgressDialog().cancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, JSONObject errorResponse) {
                    // Failure with a JSON body is handled the same way as a text body.
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    getProgressDialog().cancel();
                }
            });
        } catch (Exception e) {
            // Reached when building the request body throws, for example when no user is logged
            // in.
            e.printStackTrace();
        }
    }

    /**
     * 获取血糖请求的参数
     */
    public JSONObject getXuetangData(int IsNormalOrAbnormal) throws Exception {
        // Same body layout as the blood-pressure builder, plus Tj_Code, which tells the shared
        // endpoint which record kind to return; this builder sends "106".
        JSONObject obj = new JSONObject();
        obj.put("B_ID", Integer.valueOf(DBDao.getInstance(mcontext).queryUser().getUserId()));
        obj.put("StartMonth", btFrom.getText().toString() + " 00:00:00");
        obj.put("EndMonth", btTo.getText().toString() + " 23:59:59");
        obj.put("Tj_Code", "106");
        obj.put("IsNormalOrAbnormal", IsNormalOrAbnormal);
        JSONObject params = new JSONObject();
        params.putOpt("P_Obj", obj);
        params.put("PageSize", 10);
        // PageIndex is derived from the blood-sugar adapter's count, so each kind pages
        // independently.
        params.put("PageIndex", PagerUtil.getPager(xuetangAdapter.getCount()));
        params.putOpt("str_token", "");
        Log.e("血糖入参", params.toString());
        return params;
    }

    /**
     * 刷新血糖数据
     */
    public synchronized void refushXuetangData(final int IsNormalOrAbnormal) {
        // The dialog follows the same show/cancel pairing as the blood-pressure request.
        getProgressDialog().show();
        try {
            // Posts to the shared endpoint; the kind is chosen only by the Tj_Code in the body.
            HttpUtils.doPost(mcontext, "http://203.0.113.62:8001/WcfRestFW_sysphp/InterCheck/GetCustomRecordOfPage/", getXuetangData(IsNormalOrAbnormal), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    getProgressDialog().cancel();
                    Log.e("血糖统计数", response.toString());
                    try {
                        // Only ErrorCode "104" is parsed; other codes are ignored silently.
                        if (response.getString("ErrorCode").equals("104")) {
                            // The "no more data" toast appears when TotalCount equals the rows
                            // already held, using the same rule as the blood-pressure handler.
                            if (response.getInt("TotalCount") == listDataXuetang.size()) { //血糖记录已经完全加载
                                ToastUtils.showToast(getActivity(), "暂无更多数据...");
                            } else {
                                JSONArray array = response.getJSONArray("t_object");
                                // An empty t_object still falls through to setData, the count
                                // update and the footer enabling, so the total is shown even when
                                // no rows arrive.
                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = array.getJSONObject(i);
                                        CommonBean bean = new CommonBean();
                                        bean.setB_ID(obj.getInt("B_ID"));
                                        bean.setEP_PG(obj.getString("EP_PG"));
                                        bean.setEP_TestTime(obj.getString("EP_TestTime"));
                                        // The response's ER_Code field is stored through setEP_Id.
                                        bean.setEP_Id(obj.getInt("ER_Code"));
                                        bean.setEP_Value(obj.getInt("EP_Value"));
                                        bean.setEP_TestTime(obj.getString("EP_TestTime"));
                                        listDataXuetang.add(bean);
                                    }
                                }
                                // The whole accumulated list goes to the adapter, and the count
                                // shows TotalCount for the current filter.
                                xuetangAdapter.setData(listDataXuetang);
                                xuetangAdapter.notifyDataSetChanged();
                                setCountTextView(response.getInt("TotalCount"), IsNormalOrAbnormal);
                                // Enables the blood-sugar footer once a page has been handled.
                                lyXuetangfoot.setEnabled(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // Both failure overloads only cancel the dialog.
                    getProgressDialog().cancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    getProgressDialog().cancel();
                }
            });
        } catch (Exception e) {
            // Reached when building the request body throws, for example when no user is logged
            // in; no request is posted.
            e.printStackTrace();
        }

    }

    /**
     * 获取血氧请求的参数
     */
    public JSONObject getXueYangData(int IsNormalOrAbnormal) throws Exception {
        // Same layout as getXuetangData, but this builder sends Tj_Code "114" and pages by the
        // blood-oxygen adapter's count.
        JSONObject obj = new JSONObject();
        obj.put("B_ID", Integer.valueOf(DBDao.getInstance(mcontext).queryUser().getUserId()));
        obj.put("StartMonth", btFrom.getText().toString() + " 00:00:00");
        obj.put("EndMonth", btTo.getText().toString() + " 23:59:59");
        obj.put("Tj_Code", "114");
        obj.put("IsNormalOrAbnormal", IsNormalOrAbnormal);
        JSONObject params = new JSONObject();
        params.putOpt("P_Obj", obj);
        params.put("PageSize", 10);
        params.put("PageIndex", PagerUtil.getPager(xueyangAdapter.getCount()));
        params.putOpt("str_token", "");
        Log.e("血氧入参", params.toString());
        return params;
    }

    /**
     * 刷新血氧数据
     */
    public synchronized void refushXueYangData(final int IsNormalOrAbnormal) {
        // Follows the same request and response pattern as refushXuetangData, but fills
        // listDataXueYang and enables lyXueyangfoot.
        getProgressDialog().show();
        try {
            HttpUtils.doPost(mcontext, "http://203.0.113.62:8001/WcfRestFW_sysphp/InterCheck/GetCustomRecordOfPage/", getXueYangData(IsNormalOrAbnormal), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    getProgressDialog().cancel();
                    Log.e("血氧统计数", response.toString());
                    try {
                        // Only ErrorCode "104" is parsed; other codes change nothing.
                        if (response.getString("ErrorCode").equals("104")) {
                            // No rows are appended once the held rows reach TotalCount.
                            if (response.getInt("TotalCount") == listDataXueYang.size()) { //血氧记录已经完全加载
                                ToastUtils.showToast(getActivity(), "暂无更多数据...");
                            } else {
                                JSONArray array = response.getJSONArray("t_object");
                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = array.getJSONObject(i);
                                        CommonBean bean = new CommonBean();
                                        bean.setB_ID(obj.getInt("B_ID"));
                                        // ER_Code is stored as EP_Id, as for every CommonBean
                                        // kind.
                                        bean.setEP_Id(obj.getInt("ER_Code"));
                                        bean.setEP_Value(obj.getInt("EP_Value"));
                                        bean.setEP_TestTime(obj.getString("EP_TestTime"));
                                        bean.setEP_PG(obj.getString("EP_PG"));
                                        listDataXueYang.add(bean);
                                    }
                                }
                                // Setting the data, notifying, updating the count and enabling the
                                // footer happen only when parsing finishes without an exception.
                                xueyangAdapter.setData(listDataXueYang);
                                xueyangAdapter.notifyDataSetChanged();
                                setCountTextView(response.getInt("TotalCount"), IsNormalOrAbnormal);
                                lyXueyangfoot.setEnabled(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // Cancels the dialog on failure; the list is left as it was.
                    getProgressDialog().cancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    getProgressDialog().cancel();
                }
            });
        } catch (Exception e) {
            // Catches exceptions from building the request body; no request is sent.
            e.printStackTrace();
        }

    }

    /**
     * 获取体重请求的参数
     */
    public JSONObject getTiZhongData(int IsNormalOrAbnormal) throws Exception {
        // Same layout as getXuetangData, but this builder sends Tj_Code "101", pages by the weight
        // adapter's count, and does not log the body.
        JSONObject obj = new JSONObject();
        obj.put("B_ID", Integer.valueOf(DBDao.getInstance(mcontext).queryUser().getUserId()));
        obj.put("StartMonth", btFrom.getText().toString() + " 00:00:00");
        obj.put("EndMonth", btTo.getText().toString() + " 23:59:59");
        obj.put("Tj_Code", "101");
        obj.put("IsNormalOrAbnormal", IsNormalOrAbnormal);
        JSONObject params = new JSONObject();
        params.putOpt("P_Obj", obj);
        params.put("PageSize", 10);
        params.put("PageIndex", PagerUtil.getPager(tiZhongAdapter.getCount()));
        params.putOpt("str_token", "");
        return params;
    }

    /**
     * 刷新体重数据
     */
    public synchronized void refushTiZhongData(final int IsNormalOrAbnormal) {
        // Fills listDataTiZhong and enables lyTiZhongfoot, following the same pattern as the other
        // CommonBean kinds.
        getProgressDialog().show();
        try {
            HttpUtils.doPost(mcontext, "http://203.0.113.62:8001/WcfRestFW_sysphp/InterCheck/GetCustomRecordOfPage/", getTiZhongData(IsNormalOrAbnormal), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    getProgressDialog().cancel();
                    Log.e("体重统计数", response.toString());
                    try {
                        // Only ErrorCode "104" is parsed.
                        if (response.getString("ErrorCode").equals("104")) {
                            // Stops appending once the held rows equal TotalCount.
                            if (response.getInt("TotalCount") == listDataTiZhong.size()) { //体重记录已经完全加载
                                ToastUtils.showToast(getActivity(), "暂无更多数据...");
                            } else {
                                JSONArray array = response.getJSONArray("t_object");
                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = array.getJSONObject(i);
                                        CommonBean bean = new CommonBean();
                                        bean.setB_ID(obj.getInt("B_ID"));
                                        bean.setEP_Id(obj.getInt("ER_Code"));
                                        bean.setEP_Value(obj.getInt("EP_Value"));
                                        bean.setEP_TestTime(obj.getString("EP_TestTime"));
                                        bean.setEP_PG(obj.getString("EP_PG"));
                                        listDataTiZhong.add(bean);
                                    }
                                }
                                // The adapter, count text and footer are updated only after a
                                // parse that throws no exception.
                                tiZhongAdapter.setData(listDataTiZhong);
                                tiZhongAdapter.notifyDataSetChanged();
                                setCountTextView(response.getInt("TotalCount"), IsNormalOrAbnormal);
                                // lyTiZhongfoot is declared as View, but setEnabled works the same
                                // way on it.
                                lyTiZhongfoot.setEnabled(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // Cancels the dialog on failure.
                    getProgressDialog().cancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    getProgressDialog().cancel();
                }
            });
        } catch (Exception e) {
            // Catches exceptions from building the request body.
            e.printStackTrace();
        }

    }

    /**
     * 获取体温请求的参数
     */
    public JSONObject getTiWenData(int IsNormalOrAbnormal) throws Exception {
        // Same layout as getXuetangData, but this builder sends Tj_Code "117" and pages by the
        // temperature adapter's count.
        JSONObject obj = new JSONObject();
        obj.put("B_ID", Integer.valueOf(DBDao.getInstance(mcontext).queryUser().getUserId()));
        obj.put("StartMonth", btFrom.getText().toString() + " 00:00:00");
        obj.put("EndMonth", btTo.getText().toString() + " 23:59:59");
        // EP_Value is read with getInt in the handler below, so each value is taken as a whole
        // number.
        obj.put("Tj_Code", "117");
        obj.put("IsNormalOrAbnormal", IsNormalOrAbnormal);
        JSONObject params = new JSONObject();
        params.putOpt("P_Obj", obj);
        params.put("PageSize", 10);
        params.put("PageIndex", PagerUtil.getPager(tiWenAdapter.getCount()));
        params.putOpt("str_token", "");
        Log.e("体温", params.toString());
        return params;
    }

    /**
     * 刷新体温数据
     */
    public synchronized void refushTiWenData(final int IsNormalOrAbnormal) {
        // Fills listDataTiWen and enables lyTiWenfoot, following the shared CommonBean pattern.
        getProgressDialog().show();
        try {
            HttpUtils.doPost(mcontext, "http://203.0.113.62:8001/WcfRestFW_sysphp/InterCheck/GetCustomRecordOfPage/", getTiWenData(IsNormalOrAbnormal), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    getProgressDialog().cancel();
                    Log.e("体温统计数", response.toString());
                    try {
                        // Only ErrorCode "104" is parsed.
                        if (response.getString("ErrorCode").equals("104")) {
                            // Stops appending once the held rows equal TotalCount.
                            if (response.getInt("TotalCount") == listDataTiWen.size()) { //体温记录已经完全加载
                                ToastUtils.showToast(getActivity(), "暂无更多数据...");
                            } else {
                                JSONArray array = response.getJSONArray("t_object");
                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = array.getJSONObject(i);
                                        CommonBean bean = new CommonBean();
                                        bean.setB_ID(obj.getInt("B_ID"));
                                        bean.setEP_Id(obj.getInt("ER_Code"));
                                        bean.setEP_Value(obj.getInt("EP_Value"));
                                        bean.setEP_TestTime(obj.getString("EP_TestTime"));
                                        bean.setEP_PG(obj.getString("EP_PG"));
                                        listDataTiWen.add(bean);
                                    }
                                }
                                // The adapter, count text and footer are updated only after a
                                // parse that throws no exception.
                                tiWenAdapter.setData(listDataTiWen);
                                tiWenAdapter.notifyDataSetChanged();
                                setCountTextView(response.getInt("TotalCount"), IsNormalOrAbnormal);
                                lyTiWenfoot.setEnabled(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // Cancels the dialog on failure.
                    getProgressDialog().cancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    getProgressDialog().cancel();
                }
            });
        } catch (Exception e) {
            // Catches exceptions from building the request body.
            e.printStackTrace();
        }

    }

    /**
     * 获取心率请求的参数
     */
    public JSONObject getXinLvData(int IsNormalOrAbnormal) throws Exception {
        // Same layout as getXuetangData, but this builder sends Tj_Code "115", pages by the
        // heart-rate adapter's count, and does not log the body.
        JSONObject obj = new JSONObject();
        obj.put("B_ID", Integer.valueOf(DBDao.getInstance(mcontext).queryUser().getUserId()));
        obj.put("StartMonth", btFrom.getText().toString() + " 00:00:00");
        obj.put("EndMonth", btTo.getText().toString() + " 23:59:59");
        obj.put("Tj_Code", "115");
        obj.put("IsNormalOrAbnormal", IsNormalOrAbnormal);
        JSONObject params = new JSONObject();
        params.putOpt("P_Obj", obj);
        params.put("PageSize", 10);
        params.put("PageIndex", PagerUtil.getPager(xinLvAdapter.getCount()));
        params.putOpt("str_token", "");
        return params;
    }

    /**
     * 刷新心率数据
     */
    public synchronized void refushXinLvData(final int IsNormalOrAbnormal) {
        // Fills listDataXinLv and enables lyXinLvfoot, following the shared CommonBean pattern.
        getProgressDialog().show();
        try {
            HttpUtils.doPost(mcontext, "http://203.0.113.62:8001/WcfRestFW_sysphp/InterCheck/GetCustomRecordOfPage/", getXinLvData(IsNormalOrAbnormal), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    getProgressDialog().cancel();
                    Log.e("心率统计数", response.toString());
                    try {
                        // Only ErrorCode "104" is parsed.
                        if (response.getString("ErrorCode").equals("104")) {
                            // Stops appending once the held rows equal TotalCount.
                            if (response.getInt("TotalCount") == listDataXinLv.size()) { //心率记录已经完全加载
                                ToastUtils.showToast(getActivity(), "暂无更多数据...");
                            } else {
                                JSONArray array = response.getJSONArray("t_object");
                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = array.getJSONObject(i);
                                        CommonBean bean = new CommonBean();
                                        bean.setB_ID(obj.getInt("B_ID"));
                                        bean.setEP_Id(obj.getInt("ER_Code"));
                                        bean.setEP_Value(obj.getInt("EP_Value"));
                                        bean.setEP_TestTime(obj.getString("EP_TestTime"));
                                        bean.setEP_PG(obj.getString("EP_PG"));
                                        listDataXinLv.add(bean);
                                    }
                                }
                                // The adapter, count text and footer are updated only after a
                                // parse that throws no exception.
                                xinLvAdapter.setData(listDataXinLv);
                                xinLvAdapter.notifyDataSetChanged();
                                setCountTextView(response.getInt("TotalCount"), IsNormalOrAbnormal);
                                lyXinLvfoot.setEnabled(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // Cancels the dialog on failure.
                    getProgressDialog().cancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    getProgressDialog().cancel();
                }
            });
        } catch (Exception e) {
            // Catches exceptions from building the request body.
            e.printStackTrace();
        }

    }

    /**
     * 设置ListView的血压底部
     */
    private void initXueyaFootView() {
        // Each footer is inflated from the same layout with no parent and attached to one list.
        // Its click handler reloads through getMoreData, which pages whichever kind the spinner
        // shows.
        lyXueyafoot = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.sktj_list_list_footer, null);
        lyXueyafoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the stored filter so the next page matches the rows already loaded.
                getMoreData(currentIsNormalOrAbnormal);
            }
        });
        listXueYaview.addFooterView(lyXueyafoot);
        // Disabled until the first page of this kind loads successfully.
        lyXueyafoot.setEnabled(false);
    }

    /**
     * 设置ListView的血糖底部
     */
    private void initXuetangFootView() {
        // The blood-sugar footer is built the same way as the blood-pressure one.
        lyXuetangfoot = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.sktj_list_list_footer, null);
        lyXuetangfoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getMoreData(currentIsNormalOrAbnormal);
            }
        });
        listXueTangview.addFooterView(lyXuetangfoot);
        lyXuetangfoot.setEnabled(false);
    }

    /**
     * 设置ListView的血氧底部
     */
    private void initXueYangFootView() {
        // The blood-oxygen footer is built the same way.
        lyXueyangfoot = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.sktj_list_list_footer, null);
        lyXueyangfoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getMoreData(currentIsNormalOrAbnormal);
            }
        });
        listXueYangview.addFooterView(lyXueyangfoot);
        lyXueyangfoot.setEnabled(false);
    }

    /**
     * 设置ListView的体重底部
     */
    private void initTiZhongFootView() {
        // The weight footer is built the same way; its field is typed as View.
        lyTiZhongfoot = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.sktj_list_list_footer, null);
        lyTiZhongfoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getMoreData(currentIsNormalOrAbnormal);
            }
        });
        listTiZhongview.addFooterView(lyTiZhongfoot);
        lyTiZhongfoot.setEnabled(false);
    }

    /**
     * 设置ListView的体温底部
     */
    private void initTiWenFootView() {
        // The temperature footer is built the same way.
        lyTiWenfoot = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.sktj_list_list_footer, null);
        lyTiWenfoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getMoreData(currentIsNormalOrAbnormal);
            }
        });
        listTiWenview.addFooterView(lyTiWenfoot);
        lyTiWenfoot.setEnabled(false);
    }

    /**
     * 设置ListView的心率底部
     */
    private void initXinLvFootView() {
        // The heart-rate footer is built the same way.
        lyXinLvfoot = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.sktj_list_list_footer, null);
        lyXinLvfoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getMoreData(currentIsNormalOrAbnormal);
            }
        });
        listXinLvview.addFooterView(lyXinLvfoot);
        lyXinLvfoot.setEnabled(false);
    }

    /**
     * Filled in initView with the six sections; getyingchang relies on it holding every section.
     */
    private List<LinearLayout> mmlist;

    public void getyingchang() {
        // Sets every section to GONE, which also frees its space; refushData then makes exactly
        // one of them visible.
        for (int i = 0; i < mmlist.size(); i++) {
            mmlist.get(i).setVisibility(View.GONE);
        }
    }

    public void setCountTextView(int count, int IsNormalOrAbnormal) {
        // Only the count view that matches the filter is updated, so the other two keep their
        // previous totals.
        switch (IsNormalOrAbnormal) {
            case NORMAL_OR_ABNORMAL_ALL:
                setAllCountText(count);
                break;
            case NORMAL_OR_ABNORMAL_ABNORMAL:
                setAbNormalCountText(count);
                break;
            case NORMAL_OR_ABNORMAL_NORMAL:
                setNormalCountText(count);
                break;

            // A value outside the three constants updates no count view.
            default:
                break;
        }
    }

    public void setAllCountText(int count) {
        // Writes the label and the count on two lines; for example, a count of 25 gives the label,
        // a line break, then "25次".
        tvAll.setText("总共\n" + count + "次");
    }

    public void setNormalCountText(int count) {
        // Same two-line format in the normal-count view.
        tvZhengchang.setText("正常\n" + count + "次");
    }

    public void setAbNormalCountText(int count) {
        // Same two-line format in the abnormal-count view.
        tvWeixian.setText("危险\n" + count + "次");
    }

    public int[] getButtonTime(TextView btn) {
        // Splits the field text on "-" and returns the year, month and day as written; the month
        // is the one-based value set by sdf or by the picker callbacks.
        String[] date = btn.getText().toString().split("-");
        // Text that is not three numeric parts throws NumberFormatException or
        // ArrayIndexOutOfBoundsException, which the picker-opening code does not catch.
        int[] time = new int[]{Integer.valueOf(date[0]), Integer.valueOf(date[1]), Integer.valueOf(date[2])};
        return time;
    }

}
