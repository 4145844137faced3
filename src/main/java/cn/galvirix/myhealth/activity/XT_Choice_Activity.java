/*
 * Runs a 29-question diabetes risk questionnaire as a swipeable page set and posts the completed
 * answers to a remote endpoint. initView builds the question texts and a flat list of answer
 * options and hands both to XT_Choice_Adapter inside a ViewPager. Page changes refresh the
 * answered-count progress and swap the next button for the submit button on the last page. Answers
 * are read from topic_Entity. getJudgeTopic checks that all 29 are filled, that the network is up
 * and that a user is logged in before getSubmitTopic sends them. onDestroy blanks every answer
 * again.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.adapter.XT_Choice_Adapter;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.Answer_Entity;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.NetworkUtil;
import cn.galvirix.myhealth.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Questionnaire screen that acts as its own click listener for the three navigation buttons and
 * its own page-change listener for the ViewPager.
 */
public class XT_Choice_Activity extends BaseActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener {

	/**
	 * Holds one page per question; its current item drives both navigation and the last-page
	 * button swap.
	 */
	private ViewPager vp_choice;

	/**
	 * tv_up and tv_down step pages, tv_submit_topic triggers validation and upload, and
	 * tv_surplus_what shows how many questions are still unanswered.
	 */
	private TextView tv_up, tv_down, tv_submit_topic, tv_surplus_what;

	/**
	 * Its progress is set to the number of answered questions, from 0 to 29.
	 */
	private ProgressBar pb_what;

	/**
	 * Question texts in page order; the number in each text matches the getTopic_N getter checked
	 * for it.
	 */
	private List<String> questions;

	/**
	 * Flat option list: each question contributes its group of choices in question order, and
	 * free-value questions contribute one empty string each.
	 */
	private List<String> options;

	private XT_Choice_Adapter xt_Choice_Adapter;

	/**
	 * Answer store for all 29 questions; an empty or null value counts as unanswered in
	 * getJudgeTopic.
	 */
	public Answer_Entity topic_Entity = Answer_Entity.getTopic_Entity();

	/**
	 * The layout must be inflated before initView, because initView looks up its views with
	 * findViewById.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.xt_choice);
		initView();
	}

	/**
	 * Looks up the views, fills both lists, builds the adapter and registers listeners; the lists
	 * must be complete before the adapter is created.
	 */
	private void initView() {
		CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
		title_view.setTitleStr("糖尿病风险测试");
		tv_surplus_what = (TextView) findViewById(R.id.tv_surplus_what);
		pb_what = (ProgressBar) findViewById(R.id.pb_what);
		vp_choice = (ViewPager) findViewById(R.id.vp_choice);
		tv_up = (TextView) findViewById(R.id.tv_up);
		tv_down = (TextView) findViewById(R.id.tv_down);
		tv_submit_topic = (TextView) findViewById(R.id.tv_submit_topic);
		questions = new ArrayList<String>();
		options = new ArrayList<String>();

		/**
		 * 
		 * 大题
		 * 
		 */
		questions.add("1.您是否患糖尿病?");
		questions.add("2.您是否服用或使用治疗糖尿病的药物?");
		questions.add("3.您是否患有高血压病?");
		questions.add("4.您是否患有高脂血症?");
		questions.add("5.您是否患有心脑血管疾病？");
		questions.add("6.您是否有妊娠糖尿病或巨大儿生产史?");
		questions.add("7.您的直系亲属中是否有高血压病?");
		questions.add("8.您的直系亲属中是否有糖尿病?");
		questions.add("9.您的直系亲属中是否有心脏病?");
		questions.add("10.您的运动方式及频率?");
		questions.add("11.您是否饮酒?");
		questions.add("12.您是否抽烟?");
		questions.add("13.您是否有糖尿病典型症状?(可多选)");
		questions.add("14.您是否有以下眼部症状?(糖尿病眼病早期,可多选)");
		questions.add("15.您是否有以下足部症状?(糖尿病足病早期，可多选)");
		questions.add("16.您最近一次测量空腹血糖值(3.9-6.1mmol/L):");
		questions.add("17.您最近一次检查糖耐量试验(OGTT)中,2小时血糖值");
		questions.add("18.您最近一次测量糖化血红蛋白值(4.0%-7.0%):");
		questions.add("19.您最近一次检查血脂相关指数有无异常?(可多选)");
		questions.add("20.您最近一次检查肝功能相关指数有无异常?(可多选)");
		questions.add("21.您最近一次检查尿常规相关指数有无异常?(可多选)");
		questions.add("22.您最近一次检测尿蛋白值(如果你的尿蛋白值是“+”,请选择阳性；如果是“-”，请选择阴性):");
		questions.add("23.您最近一次检测尿素氮值(3.2-7.1mmo/L):");
		questions.add("24.您最近一次检测血肌酐值(44-133μmmol/L):");
		questions.add("25.收缩压值(90-140mmHg):");
		questions.add("26.舒张压值(60-90mmHg):");
		questions.add("27.身高:");
		questions.add("28.体重:");
		questions.add("29.年龄:");

		/**
		 * 
		 * 小题
		 * 
		 */
		options.add("A.Ⅰ型糖尿病");
		options.add("B.Ⅱ型糖尿病");
		options.add("C.妊娠期糖尿病");
		options.add("D.否");

		options.add("A.磺脲类");
		options.add("B.双胍类 ");
		options.add("C.α-葡萄糖苷酶抑制剂");
		options.add("D.噻唑烷二酮类");
		options.add("E.促胰岛素分泌剂");
		options.add("F.胰岛素");
		options.add("G.否");

		options.add("A.是");
		options.add("B.否");

		options.add("A.是");
		options.add("B.否");

		options.add("A.是");
		options.add("B.否");

		options.add("A.是");
		options.add("B.否");

		options.add("A.是");
		options.add("B.否");

		options.add("A.是");
		options.add("B.否");

		options.add("A.是");
		options.add("B.否");

		options.add("A.少于30min/次，少于5次/周");
		options.add("B.少于30min/次，大于5次/周");
		options.add("C.大于30min/次，少于5次/周");
		options.add("D.大于30min/次，大于5次/周");
		options.add("E.不运动");

		options.add("A.是");
		options.add("B.否");

		options.add("A.是");
		options.add("B.否");

		options.add("A.口渴");
		options.add("B.适量增加");
		options.add("C.多尿");
		options.add("D.体重减轻");
		options.add("E.疲乏无力");
		options.add("F.瘙痒");
		options.add("G.容易感染");
		options.add("H.伤口愈合缓慢");
		options.add("I.性功能障碍");
		options.add("J.神经源性疼痛（关节疼痛、麻木、感觉减退）");
		options.add("K.否 ");

		options.add("A.瞳孔变小");
		options.add("B.近视");
		options.add("C.白内障");
		options.add("D.视力下降");
		options.add("E.其他眼部症状");
		options.add("F.否");

		options.add("A.皮温下降，感觉发冷");
		options.add("B.经常发麻、感觉迟钝或丧失");
		options.add("C.色素沉着，皮肤出现异常颜色");
		options.add("D.间歇性跛行");
		options.add("E.经常感染或溃疡");
		options.add("F.足动脉搏动消失");
		options.add("G.否");

		options.add("A.3.9-6.1mmol/L");
		options.add("B.6.2-7.1mmol/L");
		options.add("C.≥7.2mmol/L");

		options.add("A.≤7.7mmol/L");
		options.add("B.7.8-11.0mmol/L");
		options.add("C.≥11.1mmol/L");

		// Question 18 asks for a typed value, so it gets a single empty placeholder instead of
		// choices.
		options.add("");

		options.add("A.总胆固醇偏高");
		options.add("B.甘油三酯偏高");
		options.add("C.HDL-C降低");
		options.add("D.均无异常");

		options.add("A.GPT（ALT）偏高");
		options.add("B.GOT（AST）偏高");
		options.add("C.均正常");

		options.add("A.尿酮体阳性");
		options.add("B.尿糖阳性");
		options.add("C.均无异常");

		options.add("A.  +  ");
		options.add("B.  -  ");

		// Seven placeholders, one for each free-value question 23 to 29.
		options.add("");
		options.add("");
		options.add("");
		options.add("");
		options.add("");
		options.add("");
		options.add("");

		xt_Choice_Adapter = new XT_Choice_Adapter(this, questions, options);
		vp_choice.setAdapter(xt_Choice_Adapter);
		// A limit of 28 on each side covers all 29 pages from any position, so no page is
		// destroyed and rebuilt while the user moves between questions.
		vp_choice.setOffscreenPageLimit(28);
		// Listeners are attached only after the adapter is set, so onPageSelected always finds
		// xt_Choice_Adapter non-null.
		tv_up.setOnClickListener(this);
		tv_down.setOnClickListener(this);
		tv_submit_topic.setOnClickListener(this);
		vp_choice.setOnPageChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		// Read once so that both navigation branches move relative to the page shown when the
		// click happened.
		int index = vp_choice.getCurrentItem();
		switch (v.getId()) {
		case R.id.tv_up:
			// On page 0 the previous button does nothing instead of moving to index -1.
			if (index != 0) {
				vp_choice.setCurrentItem(index - 1);
			}
			break;

		case R.id.tv_down:
			// On the last page tv_down is hidden by onPageSelected, so in practice this branch
			// only runs on earlier pages.
			if (index != xt_Choice_Adapter.getCount()) {
				vp_choice.setCurrentItem(index + 1);
			}
			break;

		case R.id.tv_submit_topic:

			// Submission goes through the completeness check first; getSubmitTopic is never called
			// directly from a click.
			getJudgeTopic();
			break;
		}
	}

	/**
	 * 
	 * 判断答题状态
	 * 
	 */
	private void getJudgeTopic() {
		// All 29 answers must be non-empty; TextUtils.isEmpty treats null and "" the same way, so
		// a never-set answer blocks submission.
		if (!TextUtils.isEmpty(topic_Entity.getTopic_1())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_2())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_3())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_4())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_5())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_6())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_7())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_8())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_9())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_10())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_11())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_12())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_13())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_14())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_15())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_16())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_17())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_18())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_19())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_20())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_21())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_22())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_23())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_24())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_25())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_26())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_27())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_28())
				&& !TextUtils.isEmpty(topic_Entity.getTopic_29())) {

			// Connectivity is checked before login, so an offline user sees the network message
			// even if also logged out.
			if (!NetworkUtil.isNetworkConnected(XT_Choice_Activity.this)) {
				ToastUtils.showToast(XT_Choice_Activity.this, "请联接网络");
				return;
			}

			// getSubmitTopic reads the user's party id from this same query, so this check must
			// stay ahead of it.
			if (DBDao.getInstance(XT_Choice_Activity.this).queryUser() == null) {
				ToastUtils.showToast(XT_Choice_Activity.this, "请先登录!");
				return;
			}

			getSubmitTopic();

		} else {

			// Each slot becomes "N," when question N is empty and stays "" otherwise, so
			// concatenating the 29 slots lists the missing numbers in order.
			String mTopic1 = "";
			String mTopic2 = "";
			String mTopic3 = "";
			String mTopic4 = "";
			String mTopic5 = "";
			String mTopic6 = "";
			String mTopic7 = "";
			String mTopic8 = "";
			String mTopic9 = "";
			String mTopic10 = "";
			String mTopic11 = "";
			String mTopic12 = "";
			String mTopic13 = "";
			String mTopic14 = "";
			String mTopic15 = "";
			String mTopic16 = "";
			String mTopic17 = "";
			String mTopic18 = "";
			String mTopic19 = "";
			String mTopic20 = "";
			String mTopic21 = "";
			String mTopic22 = "";
			String mTopic23 = "";
			String mTopic24 = "";
			String mTopic25 = "";
			String mTopic26 = "";
			String mTopic27 = "";
			String mTopic28 = "";
			String mTopic29 = "";

			if (TextUtils.isEmpty(topic_Entity.getTopic_1())) {
				mTopic1 = "1,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_2())) {
				mTopic2 = "2,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_3())) {
				mTopic3 = "3,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_4())) {
				mTopic4 = "4,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_5())) {
				mTopic5 = "5,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_6())) {
				mTopic6 = "6,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_7())) {
				mTopic7 = "7,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_8())) {
				mTopic8 = "8,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_9())) {
				mTopic9 = "9,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_10())) {
				mTopic10 = "10,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_11())) {
				mTopic11 = "11,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_12())) {
				mTopic12 = "12,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_13())) {
				mTopic13 = "13,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_14())) {
				mTopic14 = "14,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_15())) {
				mTopic15 = "15,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_16())) {
				mTopic16 = "16,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_17())) {
				mTopic17 = "17,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_18())) {
				mTopic18 = "18,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_19())) {
				mTopic19 = "19,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_20())) {
				mTopic20 = "20,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_21())) {
				mTopic21 = "21,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_22())) {
				mTopic22 = "22,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_23())) {
				mTopic23 = "23,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_24())) {
				mTopic24 = "24,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_25())) {
				mTopic25 = "25,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_26())) {
				mTopic26 = "26,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_27())) {
				mTopic27 = "27,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_28())) {
				mTopic28 = "28,";
			}

			if (TextUtils.isEmpty(topic_Entity.getTopic_29())) {
				mTopic29 = "29,";
			}

			// Example: with only questions 2 and 5 empty this yields "2,5,".
			String topic = mTopic1 + mTopic2 + mTopic3 + mTopic4 + mTopic5
					+ mTopic6 + mTopic7 + mTopic8 + mTopic9 + mTopic10
					+ mTopic11 + mTopic12 + mTopic13 + mTopic14 + mTopic15
					+ mTopic16 + mTopic17 + mTopic18 + mTopic19 + mTopic20
					+ mTopic21 + mTopic22 + mTopic23 + mTopic24 + mTopic25
					+ mTopic26 + mTopic27 + mTopic28 + mTopic29;

			// Drops the trailing comma, turning "2,5," into "2,5". This branch runs only when at
			// least one answer is empty, so topic is never empty here.
			String mTopic = topic.substring(0, topic.length() - 1);

			// The message reads "第2,5题未填写答案!"; trim applies only to the literal suffix, not to the
			// number list.
			ToastUtils.showToast(XT_Choice_Activity.this, "第" + mTopic
					+ "题未填写答案!".trim());
			return;
		}
	}

	/**
	 * 
	 * 提交答案
	 * 
	 */
	private void getSubmitTopic() {
		// The dialog stays up until onError or onSuccess dismisses it.
		getProgressDialog().show();
		RequestParams params = new RequestParams(
				"http://203.0.113.10:80/trans/QnA/AddEvent");
		// queryUser is called again here; getJudgeTopic has just confirmed it is non-null.
		params.addBodyParameter("Party_Id",
				DBDao.getInstance(XT_Choice_Activity.this).queryUser()
						.getUser_party_id());
		// Fixed questionnaire version sent with every submission.
		params.addBodyParameter("QnA_Version", "1");
		// Topic 18 is sent separately as HBA1C_Value
		String mOthers = topic_Entity.getTopic_1() + "," + topic_Entity.getTopic_2() + "," + topic_Entity.getTopic_3() + "," + topic_Entity.getTopic_4()
				+ "," + topic_Entity.getTopic_5() + "," + topic_Entity.getTopic_6() + "," + topic_Entity.getTopic_7() + "," + topic_Entity.getTopic_8()
				+ "," + topic_Entity.getTopic_9() + "," + topic_Entity.getTopic_10() + "," + topic_Entity.getTopic_11() + ","
				+ topic_Entity.getTopic_12() + "," + topic_Entity.getTopic_13() + "," + topic_Entity.getTopic_14() + "," + topic_Entity.getTopic_15()
				+ "," + topic_Entity.getTopic_16() + "," + topic_Entity.getTopic_17() + "," + topic_Entity.getTopic_19() + "," + topic_Entity.getTopic_20()
				+ "," + topic_Entity.getTopic_21() + "," + topic_Entity.getTopic_22();
		// Carries 21 comma-joined answers: questions 1 to 17 and 19 to 22, in that order. The
		// server therefore splits by position, so the order must not change.
		params.addBodyParameter("QnA_Anwser", mOthers);
		// The free-value answers (questions 18 and 23 to 29) each go in a named field, trimmed of
		// surrounding whitespace.
		params.addBodyParameter("HBA1C_Value", topic_Entity.getTopic_18()
				.trim());
		params.addBodyParameter("BUN_Value", topic_Entity.getTopic_23().trim());
		params.addBodyParameter("SCR_Value", topic_Entity.getTopic_24().trim());
		params.addBodyParameter("SBP_Value", topic_Entity.getTopic_25().trim());
		params.addBodyParameter("DBP_Value", topic_Entity.getTopic_26().trim());
		params.addBodyParameter("Height_Value", topic_Entity.getTopic_27()
				.trim());
		params.addBodyParameter("Weight_Value", topic_Entity.getTopic_28()
				.trim());
		params.addBodyParameter("Age_Value", topic_Entity.getTopic_29().trim());
		
		// Asynchronous POST whose response body xUtils parses as a JSONObject; the callbacks
		// update UI through this activity.
		x.http().post(params, new Callback.CommonCallback<JSONObject>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// On a transport failure the dialog is closed and the answers are kept, so the
				// user can submit again.
				getProgressDialog().dismiss();
				ToastUtils.showToast(XT_Choice_Activity.this, "答案提交失败!");
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(JSONObject response) {
				getProgressDialog().dismiss();
				try {
					// Only this exact result string counts as success. Any other value closes the
					// dialog without a message and leaves the screen open, and a missing "result"
					// key lands in the catch.
					if (response.getString("result").equals("200000001000")) {
						ToastUtils.showToast(XT_Choice_Activity.this, "答案提交成功!");
						// Finishing triggers onDestroy, which clears the stored answers after a
						// successful upload.
						XT_Choice_Activity.this.finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Recomputes progress from scratch on every page change by collecting the 29 answers in
	 * question order and splitting them into answered and unanswered lists.
	 */
	private void getTopicSchedule() {

		List<String> mList = new ArrayList<String>();
		mList.add(topic_Entity.getTopic_1());
		mList.add(topic_Entity.getTopic_2());
		mList.add(topic_Entity.getTopic_3());
		mList.add(topic_Entity.getTopic_4());
		mList.add(topic_Entity.getTopic_5());
		mList.add(topic_Entity.getTopic_6());
		mList.add(topic_Entity.getTopic_7());
		mList.add(topic_Entity.getTopic_8());
		mList.add(topic_Entity.getTopic_9());
		mList.add(topic_Entity.getTopic_10());
		mList.add(topic_Entity.getTopic_11());
		mList.add(topic_Entity.getTopic_12());
		mList.add(topic_Entity.getTopic_13());
		mList.add(topic_Entity.getTopic_14());
		mList.add(topic_Entity.getTopic_15());
		mList.add(topic_Entity.getTopic_16());
		mList.add(topic_Entity.getTopic_17());
		mList.add(topic_Entity.getTopic_18());
		mList.add(topic_Entity.getTopic_19());
		mList.add(topic_Entity.getTopic_20());
		mList.add(topic_Entity.getTopic_21());
		mList.add(topic_Entity.getTopic_22());
		mList.add(topic_Entity.getTopic_23());
		mList.add(topic_Entity.getTopic_24());
		mList.add(topic_Entity.getTopic_25());
		mList.add(topic_Entity.getTopic_26());
		mList.add(topic_Entity.getTopic_27());
		mList.add(topic_Entity.getTopic_28());
		mList.add(topic_Entity.getTopic_29());

		List<String> answered = new ArrayList<String>();

		List<String> unanswered = new ArrayList<String>();

		for (int i = 0; i < mList.size(); i++) {
			// Only an exact empty string counts as unanswered here, unlike the isEmpty checks used
			// for submission.
			if (!mList.get(i).equals("")) {
				answered.add(mList.get(i));
			} else {
				unanswered.add(mList.get(i));
			}
		}

		// Example: with 12 answers filled, the bar shows 12 and the remaining count shows 17.
		pb_what.setProgress(answered.size());

		// For zero both branches produce the same text "0".
		if (unanswered.size() == 0) {
			tv_surplus_what.setText("0");
		} else {
			tv_surplus_what.setText(unanswered.size() + "");
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Called after each page switch, so progress reflects answers entered on the page just left.
	 */
	@Override
	public void onPageSelected(int position) {
		// With 29 pages the last index is 28; there the submit button replaces the next button,
		// and every other page shows the next button instead.
		if (position == xt_Choice_Adapter.getCount() - 1) {
			tv_down.setVisibility(View.GONE);
			tv_submit_topic.setVisibility(View.VISIBLE);
		} else {
			tv_submit_topic.setVisibility(View.GONE);
			tv_down.setVisibility(View.VISIBLE);
		}

		getTopicSchedule();

	}

	/**
	 * Resets every answer to the empty string, which both the submission check and the progress
	 * count treat as unanswered, so the stored answers do not carry over once this screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 销毁答案
		topic_Entity.setTopic_1("");
		topic_Entity.setTopic_2("");
		topic_Entity.setTopic_3("");
		topic_Entity.setTopic_4("");
		topic_Entity.setTopic_5("");
		topic_Entity.setTopic_6("");
		topic_Entity.setTopic_7("");
		topic_Entity.setTopic_8("");
		topic_Entity.setTopic_9("");
		topic_Entity.setTopic_10("");
		topic_Entity.setTopic_11("");
		topic_Entity.setTopic_12("");
		topic_Entity.setTopic_13("");
		topic_Entity.setTopic_14("");
		topic_Entity.setTopic_15("");
		topic_Entity.setTopic_16("");
		topic_Entity.setTopic_17("");
		topic_Entity.setTopic_18("");
		topic_Entity.setTopic_19("");
		topic_Entity.setTopic_20("");
		topic_Entity.setTopic_21("");
		topic_Entity.setTopic_22("");
		topic_Entity.setTopic_23("");
		topic_Entity.setTopic_24("");
		topic_Entity.setTopic_25("");
		topic_Entity.setTopic_26("");
		topic_Entity.setTopic_27("");
		topic_Entity.setTopic_28("");
		topic_Entity.setTopic_29("");
	}
}
