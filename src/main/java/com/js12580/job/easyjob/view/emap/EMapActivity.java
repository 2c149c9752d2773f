/*
 * Shows one job posting and its company in four panels that share one screen: job details, the
 * company's other openings, company details and a map marker for the company. The launching
 * intent's "from_where" extra picks whether job or company details load first. Each load goes
 * through a request helper whose HttpCallback field fills the views, switches the visible panel,
 * highlights the matching tab button and sets a loaded flag, so later tab clicks only switch
 * panels. The detail callbacks also store coordinates, name and address, which the map tab's
 * handler message turns into a marker. Applying runs a login check, a resume-list request, a popup
 * of resumes and a delivery request.
 */
package com.js12580.job.easyjob.view.emap;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.ConnectReq;
import com.js12580.core.network.connect.DetailsVO;
import com.js12580.core.network.connect.PositionCollectVO;
import com.js12580.core.network.connect.PossessVO;
import com.js12580.core.network.connect.ResumeListVO;
import com.js12580.core.network.connect.UserModuleReq;
import com.js12580.core.network.connect.UserVO;
import com.js12580.core.persistent.MemoryCache;
import com.js12580.core.persistent.SharePersistent;
import com.js12580.core.util.UMLog;
import com.js12580.easyjob.view.user.LoginACT;
import com.js12580.easyjob.view.user.ShouCangJobACT;
import com.js12580.easyjob.view.user.UserACT;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.map.MarkPoiOverlay;
import com.js12580.job.easyjob.core.util.Astrict;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.BaseView;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.information.MarqueeTextview;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;
import com.mapabc.mapapi.core.GeoPoint;
import com.mapabc.mapapi.core.PoiItem;
import com.mapabc.mapapi.map.MapController;
import com.mapabc.mapapi.map.MapView;
import com.mapabc.mapapi.map.PoiOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMapActivity extends BaseActivity {
	private ToolBar toolBar;
	private ConnectReq connectReq;
	private UserModuleReq userModuleReq;
	private MarqueeTextview jobName;// 岗位
	private TextView companyName1, companyName2, jobFunction;// 公司名称、岗位职能
	private TextView announceDate, offersNumber, degree;// 发布日期、招聘人数、学历
	private TextView salary, workPlace, jobExperience;// 薪水、工作地点、工作经验
	private TextView jobDescription;// 岗位描述
	private TextView companyTradeType, companyFunction, companySize;// 公司行业、职能、规模
	private TextView companyDescription, companyAddress, companyLinkman;// 公司详细信息
	private TextView companyPostCode, companyTel, companyEmail;// 公司详细信息
	private TextView count;// 符合条件的岗位
	private ImageButton offerBtn, msgBtn, favour;// 申请职位、发送短信
	private LinearLayout jobDetail, otherJobs, companyDetail, companyMap;
	private TextView jobCount;
	/**
	 * Item labels read from resources in init and kept static so the static OtherJobsAdapter,
	 * which has no activity resources of its own, can put them in front of its row texts.
	 */
	public static String  ListItemNum, ListItemDate, listItemAddress;
	private String name, address,cityNameString;
	private Bundle bundle;
	/**
	 * Coordinate strings from whichever detail response last carried data; the handler reads y as
	 * latitude and x as longitude. Both stay null until such a response arrives, which is what the
	 * map tab tests x for.
	 */
	private String x, y;
	private String memberCode;
	private ListView jobList;
	private EditText editText;
	// 地图的mapview
	private MapView mMapView;
	private MapController mMapController;
	private PoiOverlay poiOverlay;
	private GeoPoint point;
	private Drawable image;
	/**
	 * Only the first page of ten openings is requested for the company's other jobs; no later page
	 * is fetched anywhere in this class.
	 */
	public static final String PAGE_SIZE = "10";
	public static final String PAGE = "1";
	private Button btnJobDetail, btnOtherJobs, btnCompanyDetail, btnCompanyMap;
	private ImageButton btnBack, btnFavourite;
	private TitleBar titlebar;
	private String jobId, corpId;
	private TextView cityName;
	private ProgressDialog progress;
	private ColorStateList press_down;//点击 字色
	private ColorStateList press_up;//默认 字色
	private OtherJobsAdapter adapter;
	public static ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
	/**
	 * Static, so every instance of this activity shares it. RequestForAllJobs replaces it with an
	 * empty list, CallbackForAllJobs fills it, and both the row click and OtherJobsAdapter index
	 * into it by list position.
	 */
	public static ArrayList<PossessVO> resultList = new ArrayList<PossessVO>();
	public Intent it;
	ListView resumeListView;
	View view;
	PopupWindow resumePopup;
	ResumeAdp adp;
	private int resumeListSize;
	/**
	 * True while no resume popup is showing; doPopupwindow builds and shows the popup when true
	 * and dismisses it when false, and the row click and cancel button set this back to true.
	 */
	boolean isSet = true;
	List<String> resumenameList = new ArrayList<String>();
	List<ResumeListVO> resumeListVOs = new ArrayList<ResumeListVO>();

	private boolean if_fav = false;
	/**
	 * Loaded flags for the job detail, company detail and other jobs panels. Each is set only
	 * after its request succeeds, and from then on its tab button just switches panels instead of
	 * repeating the request.
	 */
	private boolean JobDetailFlag = false;
	private boolean CmpDetailFlag = false;
	private boolean JobListFlag = false;

	public Map<String, String> map = new HashMap<String, String>();

	/** 发送短信 返回给客户端 **/
	private HttpCallback CallbackForMsg = new HttpCallback() {
		// Closes the progress spinner first. On a successful result both branches toast the
		// server's error text, with code "0" marking success; a failed or null result shows
		// nothing.
		@Override
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			BaseView.dismissProgress();
			if(result != null && result.isSuccess()){
				UserVO vo = (UserVO)result.get();
				if("0".equals(vo.getErrorCode())){
					// 去除加载动画
					BaseView.dismissProgress();
					Toast.makeText(EMapActivity.this, vo.getError(),
							Toast.LENGTH_SHORT).show();
				}else{
					// 去除加载动画
					BaseView.dismissProgress();
					Toast.makeText(EMapActivity.this, vo.getError(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/** 简历列表 返回给客户端 **/
	private HttpCallback CallbackForResumeList = new HttpCallback() {
		// A positive count copies the returned items into resumeListVOs and opens the picker
		// popup; a count of zero shows an alert whose OK button only closes it. The spinner is
		// dismissed on every branch, including a failed request.
		@Override
		public void onResult(Object object) {
			
			ModelResult result = (ModelResult) object;
			if (result != null && result.isSuccess()) {
				resumeListSize=result.getCount();
				// 去除加载动画
				BaseView.dismissProgress();
				if(resumeListSize>0){
					// Cleared before refilling so that tapping apply again does not list each
					// resume twice.
					resumeListVOs.clear();
					List<BaseVO> resultlist = result.getList();
					for (BaseVO base : resultlist) {
						ResumeListVO vo = (ResumeListVO) base;
						resumeListVOs.add(vo);
					}
					doPopupwindow();	
				}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(EMapActivity.this);
					builder.setIcon(R.drawable.icon);
					builder.setTitle(getResources().getString(R.string.emap_no_resume_title));
					builder.setMessage(getResources().getString(R.string.emap_no_resume_message));
					builder.setPositiveButton(
							getResources().getString(R.string.Base_title_ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
					builder.create().show();
				}
			} else {
				BaseView.dismissProgress();
			}

		}
	};
	/** 申请 返回给客户端 **/
	private HttpCallback CallbackForDelivery = new HttpCallback() {
		// Same pattern as the message callback, except that a failed or null result toasts a fixed
		// "offer failed" string instead of staying silent.
		@Override
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			if (result != null && result.isSuccess()) {
				UserVO vo = (UserVO)result.get();
				if("0".equals(vo.getErrorCode())){
					UMLog.i("liaoww", "isSuccess");
					// 去除加载动画
					BaseView.dismissProgress();
					Toast.makeText(EMapActivity.this, vo.getError(),
							Toast.LENGTH_SHORT).show();
				}else{
					UMLog.i("liaoww", "isFaild");
					// 去除加载动画
					BaseView.dismissProgress();
					Toast.makeText(EMapActivity.this, vo.getError(),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				BaseView.dismissProgress();
				Toast.makeText(EMapActivity.this, getResources().getString(R.string.emap_offer_faild),
						Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * Toasts the server's message after a save-to-favourites request. No spinner is dismissed
	 * because RequestForCollection never shows one, and a failed result is ignored.
	 */
	private HttpCallback CallbackForCollection = new HttpCallback() {
		@Override
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			if (result != null && result.isSuccess()) {
				PositionCollectVO vo = (PositionCollectVO) result.getObj();
				Toast.makeText(EMapActivity.this, vo.getError(),
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/** 该公司的全部职位信息 **/
	private HttpCallback CallbackForAllJobs = new HttpCallback() {
		// Appends every returned opening to resultList, which RequestForAllJobs has just replaced
		// with an empty list, then shows the other-jobs panel and posts message 1 so the handler
		// refreshes the adapter and the count label.
		@Override
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			if (result != null && result.isSuccess()) {
				List<BaseVO> list = result.getList();
				for (BaseVO temp : list) {
					PossessVO vo = (PossessVO) temp;
					resultList.add(vo);
				}
				jobDetail.setVisibility(View.GONE);
				otherJobs.setVisibility(View.VISIBLE);
				companyDetail.setVisibility(View.GONE);
				companyMap.setVisibility(View.GONE);
				titlebar.clearCenterView();
				titlebar.addCenterSimpleText(getResources().getString(
						R.string.emap_other_job), null);
				setSelection(2);
				handler.sendEmptyMessage(1);
				JobListFlag = true;

			}
			// Outside the success check so the spinner closes on failure too; the visible panel
			// then stays as it was.
			BaseView.dismissProgress();

		}
	};
	/** 公司详细信息 **/
	private HttpCallback CallbackForCompanyDetail = new HttpCallback() {
		// Fills the company panel. Any field equal to the text "null" shows only its resource
		// label, so the word null is not displayed; otherwise the label is followed by the value.
		@Override
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			if (result != null && result.isSuccess()) {
				DetailsVO companyVo = (DetailsVO) result.getObj();
				if (companyVo != null) {
					companyName2.setText(companyVo.getCorpName());
					name = companyVo.getCorpName();
					if ("null".equals(companyVo.getIndustryName())) {
						companyTradeType.setText(getResources().getString(
								R.string.emap_corp_trade));
					} else {
						companyTradeType.setText(getResources().getString(
								R.string.emap_corp_trade)
								+ companyVo.getIndustryName());
					}
					if ("null".equals(companyVo.getCorpType())) {
						companyFunction.setText(getResources().getString(
								R.string.emap_corp_function));
					} else {
						companyFunction.setText(getResources().getString(
								R.string.emap_corp_function)
								+ companyVo.getCorpType());
					}
					if ("null".equals(companyVo.getCorpScale())) {
						companySize.setText(getResources().getString(
								R.string.emap_corp_size));
					} else {
						companySize.setText(getResources().getString(
								R.string.emap_corp_size)
								+ companyVo.getCorpScale());
					}
					companyDescription.setText(companyVo.getCorpIntro());
					if ("null".equals(companyVo.getAddress())) {
						companyAddress.setText(getResources().getString(
								R.string.emap_corp_address));
					} else {
						companyAddress.setText(getResources().getString(
								R.string.emap_corp_address)
								+ companyVo.getAddress());
						// address is only replaced when a real value arrives, so on "null" the
						// address saved by an earlier job detail response stays in use for the map
						// marker.
						address = companyVo.getAddress();
					}

					if ("null".equals(companyVo.getLinkMan())) {
						companyLinkman.setText(getResources().getString(
								R.string.emap_corp_linkman));
					} else {
						companyLinkman.setText(getResources().getString(
								R.string.emap_corp_linkman)
								+ companyVo.getLinkMan());
					}
					if ("null".equals(companyVo.getPostCode())) {
						companyPostCode.setText(getResources().getString(
								R.string.emap_corp_postcode));
					} else {
						companyPostCode.setText(getResources().getString(
								R.string.emap_corp_postcode)
								+ companyVo.getPostCode());
					}
					// Unlike the other fields there is no label-only branch here: on "null" the
					// telephone view keeps whatever text it already had.
					if (!"null".equals(companyVo.getTelephone())) {
						companyTel.setText(getResources().getString(
								R.string.emap_corp_tel)
								+ companyVo.getTelephone());
					}

					if ("null".equals(companyVo.getEmail())) {
						companyEmail.setText(getResources().getString(
								R.string.emap_corp_email));
					} else {
						companyEmail.setText(getResources().getString(
								R.string.emap_corp_email)
								+ companyVo.getEmail());
					}

					// Overwrites the coordinates from any earlier job detail, so after this
					// response the map tab places the marker at the company's own position.
					x = companyVo.getX();
					y = companyVo.getY();
				}

				jobDetail.setVisibility(View.GONE);
				otherJobs.setVisibility(View.GONE);
				companyDetail.setVisibility(View.VISIBLE);
				companyMap.setVisibility(View.GONE);
				titlebar.clearCenterView();
				titlebar.addCenterSimpleText(getResources().getString(
						R.string.emap_corp_detail), null);
				setSelection(3);
				CmpDetailFlag = true;

			}
			BaseView.dismissProgress();
		}
	};



	/** 岗位详细信息 **/
	private HttpCallback CallbackForJobDetail = new HttpCallback() {

		// Fills the job panel and saves coordinates, company name and address for the map tab,
		// then shows the job panel and highlights tab 1.
		@Override
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			if (result != null && result.isSuccess()) {
				DetailsVO vo = (DetailsVO) result.getObj();
				if (vo != null) {
					jobName.setText(vo.getJobName());
					// Names longer than 15 characters are cut to their first 14 plus "...": a
					// 20-character name shows 14 characters and the dots, while a name of exactly
					// 15 shows whole.
					if (vo.getCorpName().length() > 15) {
						companyName1.setText(vo.getCorpName().substring(0,
								14)
								+ "...");
					} else {
						companyName1.setText(vo.getCorpName());
					}
					jobFunction
							.setText(getString(R.string.emap_job_detail_function)
									+ vo.getJobType());
					announceDate
							.setText(getString(R.string.emap_job_detail_date)
									+ vo.getStartDate());
					offersNumber
							.setText(getString(R.string.emap_job_detail_num)
									+ vo.getNum());
					degree.setText(getString(R.string.emap_job_detail_degree)
							+ vo.getEdu());
					salary.setText(getString(R.string.emap_job_detail_salary)
							+ vo.getSalary());
					workPlace
							.setText(getString(R.string.emap_job_detail_workplace)
									+ vo.getWorkPlace());
					jobExperience
							.setText(getString(R.string.emap_job_detail_experience)
									+ vo.getWorkExperience());
					jobDescription.setText(vo.getJobIntro());
					x = vo.getX();
					y = vo.getY();
					name = vo.getCorpName();
					address = vo.getAddress();
				}

				jobDetail.setVisibility(View.VISIBLE);
				otherJobs.setVisibility(View.GONE);
				companyDetail.setVisibility(View.GONE);
				companyMap.setVisibility(View.GONE);
				titlebar.clearCenterView();
				titlebar.addCenterSimpleText(getResources().getString(
						R.string.emap_job_detail), null);
				setSelection(1);
				JobDetailFlag = true;

			}
			BaseView.dismissProgress();
		}
	};

	/**
	 * Runs on the main thread. Message 1000 draws the single company marker on the map; message 1
	 * refreshes the other-jobs list after CallbackForAllJobs fills resultList.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			if (msg.what == 1000) {
				List<PoiItem> mPoiItems = new ArrayList<PoiItem>();
				// The map point takes integer microdegrees, latitude first: y "32.05" times 1E6
				// gives 32050000, and x is converted the same way for longitude. Both strings must
				// parse as decimals.
				GeoPoint gp = new GeoPoint(
						(int) (Double.parseDouble(y) * 1E6), (int) (Double
								.parseDouble(x) * 1E6));

				PoiItem mPoiItem = new PoiItem("1", gp, name, address);
				mPoiItems.add(mPoiItem);

				if (mPoiItems == null || mPoiItems.size() <= 0) {
					return;
				}
				GeoPoint centerPoint = mPoiItems.get(0).getPoint();
				mMapController.animateTo(centerPoint);

				/* 清除POI浮动窗口 */
				if (poiOverlay != null) {
					poiOverlay.removeFromMap();
				}
				Drawable marker = getResources().getDrawable(
						R.drawable.da_marker_red);
				poiOverlay = new MarkPoiOverlay(EMapActivity.this, marker,
						mPoiItems);
				poiOverlay.addToMap(mMapView);
				// Index 0 is the only item in the list, so its info popup opens at once.
				poiOverlay.showPopupWindow(0);
				mMapView.invalidate();

			} else if (msg.what == 1) {
				adapter.notifyDataSetChanged();
				// The count line is hidden below eight openings; with nine it shows the prefix
				// string, 9 and the suffix string. count and jobCount look up the same view id.
				if (resultList.size() < 8) {
					count.setVisibility(View.GONE);
				} else {
					count.setText(
							getResources().getString(
									R.string.emap_list_sum)
									+ resultList.size()
									+ getResources().getString(
											R.string.emap_list_sum2));
				}

			}
		}
	};

	/**
	 * setMapMode(1) runs before the base class's own onCreate overload, so the base setup sees the
	 * mode before the layout is set.
	 */
	protected void onCreate(Bundle savedInstanceState) {

		setMapMode(1);
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_emap_activity);

		it = getIntent();
		image = getResources().getDrawable(R.drawable.resume_cheng);
		// Button colours are loaded before init and before any setSelection call, since
		// setSelection applies press_down and press_up.
		initButtonColor();
		initToolBar();

		init();
		if (it != null) {
			// The "from_where" extra must be present, because equals is called on its value. From
			// the list screen the ids come from plain extras and job details load first; from the
			// map screen they come from the extras bundle under other keys and company details
			// load first. Any other value sends no request and leaves the panels as laid out.
			if (it.getStringExtra("from_where").equals(
					"from_emap_list_activity")) {
				jobId = it.getStringExtra("ListJobId");
				corpId = it.getStringExtra("ListCorpId");
				jobDetail.setVisibility(View.VISIBLE);
				otherJobs.setVisibility(View.GONE);
				companyDetail.setVisibility(View.GONE);
				companyMap.setVisibility(View.GONE);
				setSelection(1);
				RequestForJobDetail();
			} else if (it.getStringExtra("from_where").equals(
					"from_emap_activity")) {
				bundle = this.getIntent().getExtras();
				jobId = bundle.getString("mapJobId");
				corpId = bundle.getString("mapCorpId");
				jobDetail.setVisibility(View.GONE);
				otherJobs.setVisibility(View.GONE);
				companyDetail.setVisibility(View.VISIBLE);
				companyMap.setVisibility(View.GONE);
				setSelection(3);
				RequestForCompanyDetail();

			}

		}

	}

	/**
	 * Wires the bottom tool bar with tab 1 marked current; its own map tab does nothing. Member
	 * info, More and job info each finish this activity after starting the next screen, while the
	 * service map keeps it on the back stack.
	 */
	private void initToolBar() {
		toolBar = (ToolBar) findViewById(R.id.tool_bar);
		toolBar.setSelection(1);
		toolBar.setMapOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		toolBar.setJobServiceOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EMapActivity.this, ServiceMap.class);
				startActivity(intent);
			}
		});
		toolBar.setMemberInfoOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String memberCode = SharePersistent.getInstance().get(
						EMapActivity.this, "STATUE");
				// A "STATUE" value containing "0" counts as logged in and opens the user page; any
				// other value opens login.
				if (memberCode.contains("0")) {
					Intent intent = new Intent(EMapActivity.this, UserACT.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(EMapActivity.this,
							LoginACT.class);
					startActivity(intent);
				}
				EMapActivity.this.finish();
			}
		});
		toolBar.setMoreOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EMapActivity.this, MoreActivity.class);
				startActivity(intent);
				EMapActivity.this.finish();
			}
		});
		toolBar.setJobInfoOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EMapActivity.this,
						InformationActivity.class);
				startActivity(intent);
				EMapActivity.this.finish();
			}
		});
	}



	/** 点击申请发线短信给招聘方 **/
	private void RequestForMsg(String tel) {
		// Shows a spinner, then sends the current jobId and the typed phone number; CallbackForMsg
		// closes the spinner.
		BaseView.showProgress(this, getResources().getString(
				R.string.emap_msg_tip));
		userModuleReq.xiafaInfo(this, CallbackForMsg, jobId, tel);
	}
	/** 点击申请获取简历列表 **/
	private void RequestForResumeList() {
		// The request goes out before the spinner is shown; CallbackForResumeList closes it on
		// every branch.
		userModuleReq.GetResumeList(this, CallbackForResumeList);
		BaseView.showProgress(this, getResources().getString(
				R.string.emap_list_progress));
	}

	/** 岗位详细信息 **/
	private void RequestForJobDetail() {

		// Job details pass "1" with the job id and an empty corp id, while RequestForCompanyDetail
		// passes "2" with an empty job id and the corp id.
		connectReq.DetailsReq(this, CallbackForJobDetail, "1", jobId, "");
		BaseView.showProgress(this, getResources().getString(
				R.string.emap_list_progress));
	}

	/** 公司详细信息 **/
	private void RequestForCompanyDetail() {
		connectReq.DetailsReq(this, CallbackForCompanyDetail, "2", "", corpId);
		BaseView.showProgress(this, getResources().getString(
				R.string.emap_list_progress));
	}

	/** 该公司的全部职位信息 **/
	private void RequestForAllJobs() {
		// A fresh list each time so a reload starts empty; OtherJobsAdapter reads the static field
		// on every call, so it sees the new list without being rebuilt.
		resultList = new ArrayList<PossessVO>();
		connectReq.PossessReq(this, CallbackForAllJobs, "3", corpId, PAGE,
				PAGE_SIZE);
		BaseView.showProgress(this, getResources().getString(
				R.string.emap_list_progress));
	}

	/**
	 * Sends "8" with the current job id. Unlike apply, there is no login check and no spinner
	 * here.
	 */
	private void RequestForCollection() {
		userModuleReq.PositionCollectReq(this, CallbackForCollection, "8",
				jobId, "");
	}

	/**
	 * Must run after setContentView, since it looks up views in the activity layout. It also
	 * creates both request helpers, which every Request method needs, and binds OtherJobsAdapter
	 * to the job list.
	 */
	private void init() {
		jobDetail = (LinearLayout) findViewById(R.id.view_job_detail);
		otherJobs = (LinearLayout) findViewById(R.id.view_other_jobs);
		companyDetail = (LinearLayout) findViewById(R.id.view_company_detail);
		companyMap = (LinearLayout) findViewById(R.id.view_company_map);
		jobCount = (TextView) findViewById(R.id.jobs_count);
		titlebar = (TitleBar) findViewById(R.id.title_bar);
		jobList = (ListView) this.findViewById(R.id.job_list);
		jobName = (MarqueeTextview) findViewById(R.id.jobName);
		companyName1 = (TextView) findViewById(R.id.company_name1);
		jobFunction = (TextView) findViewById(R.id.jobFunction);
		announceDate = (TextView) findViewById(R.id.announceDate);
		offersNumber = (TextView) findViewById(R.id.offersNum);
		degree = (TextView) findViewById(R.id.degree);
		salary = (TextView) findViewById(R.id.salary);
		workPlace = (TextView) findViewById(R.id.workPlace);
		jobExperience = (TextView) findViewById(R.id.experience);
		jobDescription = (TextView) findViewById(R.id.jobDescription);
		companyName2 = (TextView) findViewById(R.id.company_name2);
		companyTradeType = (TextView) findViewById(R.id.trade_type);
		companyFunction = (TextView) findViewById(R.id.company_type);
		companySize = (TextView) findViewById(R.id.company_scale);
		companyDescription = (TextView) findViewById(R.id.company_introduce);
		companyAddress = (TextView) findViewById(R.id.company_address);
		companyLinkman = (TextView) findViewById(R.id.company_linkman);
		companyPostCode = (TextView) findViewById(R.id.company_postcode);
		companyTel = (TextView) findViewById(R.id.company_tel);
		companyEmail = (TextView) findViewById(R.id.company_email);
		count = (TextView) findViewById(R.id.jobs_count);
		// Stored in the static label fields read by OtherJobsAdapter's rows.
		listItemAddress = getResources().getString(R.string.emap_list_address);
		ListItemNum = getResources().getString(R.string.emap_list_num);
		ListItemDate = getResources().getString(R.string.emap_list_date);

		connectReq = new ConnectReq();
		userModuleReq = new UserModuleReq();
		adapter = new OtherJobsAdapter(this);
		jobList.setAdapter(adapter);
		jobList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// A tapped row loads that opening's details with the same corpId, so the company
				// panels still belong to the same company. The callback refreshes the job panel
				// even though JobDetailFlag is already set.
				jobId = resultList.get(position).getJobId();
				RequestForJobDetail();
			}
		});
		
		initBtn();
		initTitleBar();
	}

	/**
	 * The back and favourite buttons come from two inflated layouts placed on the title bar; the
	 * city name is shown only when MemoryCache holds "city_name".
	 */
	private void initTitleBar() {
		titlebar.addCenterSimpleText(getResources().getString(
				R.string.emap_job_detail), null);
		LinearLayout linearLeft = (LinearLayout) View.inflate(
				getApplicationContext(), R.layout.v_emap_titlebar_left, null);
		LinearLayout linearRight = (LinearLayout) View.inflate(
				getApplicationContext(), R.layout.v_emap_titlebar_right, null);
		cityName = (TextView) linearRight.findViewById(R.id.cityName);

		cityNameString = (String) MemoryCache.get("city_name");
		if (cityNameString != null) {
			cityName.setText(cityNameString);
		}

		btnBack = (ImageButton) linearLeft.findViewById(R.id.back);
		btnBack.setBackgroundResource(R.drawable.title_bar_left_back_bg);
		btnFavourite = (ImageButton) linearRight.findViewById(R.id.favourite);
		titlebar.addLeftView(linearLeft);
		titlebar.addRightView(linearRight);

		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EMapActivity.this.finish();

			}
		});
		btnFavourite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				memberCode = SharePersistent.getInstance().get(
						EMapActivity.this, "STATUE");
				// The favourite title button opens the saved-jobs screen when logged in, using the
				// same "0" test as the tool bar, and does not finish this activity.
				if (memberCode.contains("0")) {
					Intent itIntent = new Intent(EMapActivity.this,
							ShouCangJobACT.class);
					startActivity(itIntent);
				} else {
					Intent itIntent = new Intent(EMapActivity.this,
							LoginACT.class);
					startActivity(itIntent);
				}

			}
		});
	}

	private void initBtn() {

		btnJobDetail = (Button) findViewById(R.id.btn_job_detail);
		btnOtherJobs = (Button) findViewById(R.id.btn_other_jobs);
		btnCompanyDetail = (Button) findViewById(R.id.btn_company_detail);
		btnCompanyMap = (Button) findViewById(R.id.btn_company_map);

		favour = (ImageButton) findViewById(R.id.fav_btn);
		offerBtn = (ImageButton) findViewById(R.id.offer_btn);
		offerBtn.setBackgroundResource(R.drawable.emap_offer_btn_bg);
		msgBtn = (ImageButton) findViewById(R.id.msg_btn);
		msgBtn.setBackgroundResource(R.drawable.emap_msg_btn_bg);
		favour.setBackgroundResource(R.drawable.emap_btn_fav_bg);

		btnJobDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first click fetches the details and the callback shows the panel; later
				// clicks show the already filled panel directly.
				if (!JobDetailFlag) {
					RequestForJobDetail();
				} else {
					jobDetail.setVisibility(View.VISIBLE);
					otherJobs.setVisibility(View.GONE);
					companyDetail.setVisibility(View.GONE);
					companyMap.setVisibility(View.GONE);
					titlebar.clearCenterView();
					titlebar.addCenterSimpleText(getResources().getString(
							R.string.emap_job_detail), null);
					setSelection(1);
				}
			}
		});
		btnOtherJobs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!JobListFlag) {
					RequestForAllJobs();
				} else {

					jobDetail.setVisibility(View.GONE);
					otherJobs.setVisibility(View.VISIBLE);
					companyDetail.setVisibility(View.GONE);
					companyMap.setVisibility(View.GONE);
					titlebar.clearCenterView();
					titlebar.addCenterSimpleText(getResources().getString(
							R.string.emap_other_job), null);
					setSelection(2);

				}
			}
		});
		btnCompanyDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!CmpDetailFlag) {
					RequestForCompanyDetail();
				} else {

					jobDetail.setVisibility(View.GONE);
					otherJobs.setVisibility(View.GONE);
					companyDetail.setVisibility(View.VISIBLE);
					companyMap.setVisibility(View.GONE);
					titlebar.clearCenterView();
					titlebar.addCenterSimpleText(getResources().getString(
							R.string.emap_corp_detail), null);
					setSelection(3);

				}
			}
		});
		btnCompanyMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 坐标尚未加载或为0时提示无位置信息
				if (x == null || x.equalsIgnoreCase("0")) {
					BaseView.alert(getResources().getString(R.string.no_xy_job),
							EMapActivity.this);
				} else {
					jobDetail.setVisibility(View.GONE);
					otherJobs.setVisibility(View.GONE);
					companyDetail.setVisibility(View.GONE);
					companyMap.setVisibility(View.VISIBLE);
					titlebar.clearCenterView();
					titlebar.addCenterSimpleText(getResources().getString(
							R.string.emap_corp_map), null);
					setSelection(4);

					// 地图的mapview
					mMapView = (MapView) findViewById(R.id.geocode_MapView);
					mMapController = (MapController) mMapView.getController();
					mMapController.setZoom(12);
					handler.sendMessage(Message.obtain(handler, 1000));
				}

			}
		});
		favour.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RequestForCollection();
			}
		});
		offerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				memberCode = SharePersistent.getInstance().get(
						EMapActivity.this, "STATUE");
				// Applying needs a login: a logged-in user gets the resume list, anyone else goes
				// to the login screen.
				if (memberCode.contains("0")) {
					RequestForResumeList();
				} else {
					Intent itIntent = new Intent(EMapActivity.this,
							LoginACT.class);
					startActivity(itIntent);
				}
				

			}

		});
		msgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				final View view = LayoutInflater.from(EMapActivity.this).inflate(
						R.layout.v_emap_dialog_edittext, null);

				new AlertDialog.Builder(EMapActivity.this)
						.setTitle(
								getResources()
										.getString(R.string.emap_msg_title))
						.setView(view)
						.setIcon(R.drawable.icon)
						.setPositiveButton(
								getResources().getString(
										R.string.Base_title_ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										editText = (EditText) view
												.findViewById(R.id.editText);
										// The number is read and checked when OK is pressed, and
										// the dialog closes either way. Exactly 11 characters
										// sends the message, while 10 or 12 only toast an error
										// and send nothing.
										editText.addTextChangedListener(new Astrict(11, editText));
										if (editText.getText().toString()
												.length() != 11) {
											Toast.makeText(
													EMapActivity.this,
													getResources()
															.getString(
																	R.string.emap_msg_error),
													Toast.LENGTH_SHORT).show();
										} else {
											RequestForMsg(editText.getText()
													.toString());
										}
									}
								})
						.setNegativeButton(
								getResources().getString(
										R.string.Base_title_cancel),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {

									}
								}).create().show();
			}
		});

	}

	/**
	 * Values 1 to 4 stand for job details, other jobs, company details and map. The chosen tab
	 * gets the pressed background and text colour, the other three the normal ones, and any other
	 * value changes nothing.
	 */
	private void setSelection(int i) {
		switch (i) {
		case 1:
			btnJobDetail.setBackgroundResource(R.drawable.emap_btn_press_down);
			btnOtherJobs.setBackgroundResource(R.drawable.emap_btn_press_up);
			btnCompanyDetail.setBackgroundResource(R.drawable.emap_btn_press_up);
			btnCompanyMap.setBackgroundResource(R.drawable.emap_btn_press_up);
			btnJobDetail.setTextColor(press_down);
			btnOtherJobs.setTextColor(press_up);
			btnCompanyDetail.setTextColor(press_up);
			btnCompanyMap.setTextColor(press_up);
			break;
		case 2:
			btnJobDetail.setBackgroundResource(R.drawable.emap_btn_press_up);
			btnOtherJobs
					.setBackgroundResource(R.drawable.emap_btn_press_down);
			btnCompanyDetail.setBackgroundResource(R.drawable.emap_btn_press_up);
			btnCompanyMap.setBackgroundResource(R.drawable.emap_btn_press_up);
			btnJobDetail.setTextColor(press_up);
			btnOtherJobs.setTextColor(press_down);
			btnCompanyDetail.setTextColor(press_up);
			btnCompanyMap.setTextColor(press_up);
			break;
		case 3:
			btnJobDetail.setBackgroundResource(R.drawable.emap_btn_press_up);
			btnOtherJobs.setBackgroundResource(R.drawable.emap_btn_press_up);
			btnCompanyDetail
					.setBackgroundResource(R.drawable.emap_btn_press_down);
			btnCompanyMap.setBackgroundResource(R.drawable.emap_btn_press_up);
			btnJobDetail.setTextColor(press_up);
			btnOtherJobs.setTextColor(press_up);
			btnCompanyDetail.setTextColor(press_down);
			btnCompanyMap.setTextColor(press_up);
			break;
		case 4:
			btnJobDetail.setBackgroundResource(R.drawable.emap_btn_press_up);
			btnOtherJobs.setBackgroundResource(R.drawable.emap_btn_press_up);
			btnCompanyDetail.setBackgroundResource(R.drawable.emap_btn_press_up);
			btnCompanyMap
					.setBackgroundResource(R.drawable.emap_btn_press_down);
			btnJobDetail.setTextColor(press_up);
			btnOtherJobs.setTextColor(press_up);
			btnCompanyDetail.setTextColor(press_up);
			btnCompanyMap.setTextColor(press_down);
			break;
		default:
			break;
		}

	}
	/**
	 * Loads the two text colour lists used by setSelection; must run before the first setSelection
	 * call.
	 */
	private void initButtonColor() {
		Resources resource = getBaseContext().getResources();
		press_down = resource
				.getColorStateList(R.color.emap_button_press_down);
		press_up = resource
				.getColorStateList(R.color.emap_button_press_up);
	}
	
	/**
	 * Toggles the resume picker. When none is showing it builds a fresh view, adapter and popup
	 * and shows it centred; a second call dismisses it. Picking a row sends a delivery request for
	 * that resume and jobId, shows a spinner and closes the popup, while the cancel button just
	 * closes it.
	 */
	private void doPopupwindow() {
		if (isSet) {
			view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.v_resumelist_item_toudi, null);
			resumeListView = (ListView) view.findViewById(R.id.listView1);
			final Button cal_btn = (Button) view.findViewById(R.id.cal_btn);

			resumeListView.setVerticalScrollBarEnabled(false); // 垂直滚动条隐藏
			resumeListView.setHorizontalScrollBarEnabled(false); // 水平滚动条隐藏
			resumeListView.setDivider(null); // 去掉分割线
			resumeListView.setCacheColorHint(Color.TRANSPARENT); // 滚动时背景透明
			adp = new ResumeAdp(this);
			resumeListView.setAdapter(adp);
			resumeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					userModuleReq.DeliveryResume(EMapActivity.this,
							CallbackForDelivery,
							resumeListVOs.get(arg2).getResumeId(), jobId);
					BaseView.showProgress(EMapActivity.this, getResources().getString(
							R.string.emap_offer));
					UMLog.i("aaa", "id===" + resumeListVOs.get(arg2).getResumeId());
					resumePopup.dismiss();
					isSet = true;
				}
			});
			resumePopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Focusable so the popup takes key and touch focus while shown.
			resumePopup.setFocusable(true); // 设置PopupWindow可获得焦点
			resumePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_VERTICAL, 0, 0);
			isSet = false;
			cal_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					cal_btn.setBackgroundResource(R.drawable.cancel_button_press_down);
					resumePopup.dismiss();
					isSet = true;
				}
			});

		} else {
			resumePopup.dismiss();
			isSet = true;
		}
	}
	/**
	 * Inner rather than static because it reads resumeListVOs, the image drawable and activity
	 * resources directly; it holds no copy of its own, so rows come straight from resumeListVOs.
	 */
	class ResumeAdp extends BaseAdapter {
		Context context;
		LayoutInflater mInflater;

		public ResumeAdp(Context ctx) {
			context = ctx;
			mInflater = LayoutInflater.from(ctx);
			UMLog.i("bbb", "" + resumeListVOs.size());
		}

		@Override
		public int getCount() {
			return resumeListVOs.size();
		}

		@Override
		public Object getItem(int position) {
			return resumeListVOs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call and convertView is not reused.
			View view = mInflater.inflate(R.layout.v_select_resume_item, null);

			ImageView tu = (ImageView) view.findViewById(R.id.select_map);
			TextView text = (TextView) view.findViewById(R.id.select_text);
			String isdefault = resumeListVOs.get(position).getIsDefault();
			UMLog.i("bbb", "isdefault="+isdefault);
			// A resume whose isDefault text contains "true" gets the highlight image, the default
			// suffix after its name and the highlight colour; the others show just the name.
			if (isdefault.contains("true")) {
				tu.setBackgroundDrawable(image);
				text.setText(resumeListVOs.get(position).getResumeName() + getResources().getString(R.string.emap_resume_default));
				text.setTextColor(getResources().getColor(R.color.cheng));
			} else {
				text.setText(resumeListVOs.get(position).getResumeName());
			}
			return view;
		}
	}
	/**
	 * Static, so it reaches only static state: resultList for the rows and the three label strings
	 * set in init.
	 */
	private static class OtherJobsAdapter extends BaseAdapter {

		private Context context;

		public OtherJobsAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// Reads the static field each time, so right after RequestForAllJobs replaces the list
			// the count drops to 0 until the callback refills it and message 1 notifies the list.
			return resultList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = LayoutInflater.from(context).inflate(
					R.layout.v_job_list_item, null);
			PossessVO job = resultList.get(position);
			TextView jobname = (TextView) view.findViewById(R.id.job_name);
			TextView address = (TextView) view.findViewById(R.id.address);
			TextView number = (TextView) view.findViewById(R.id.num);
			TextView date = (TextView) view.findViewById(R.id.date);
			
			// Job names over 10 characters show their first 9 plus "..."; workplaces over 11 show
			// their first 10. A 12-character name thus shows 9 characters and the dots, while a
			// name of exactly 10 shows whole.
			if (job.getJobName().length() > 10) {
				jobname.setText(job.getJobName().substring(0,9)+ "...");
			} else {
				jobname.setText(job.getJobName());
			}
			if (job.getWorkPlace().length()>11) {
				address.setText(listItemAddress + job.getWorkPlace().substring(0,10)+ "...");	
			} else {
				address.setText(listItemAddress + job.getWorkPlace());
			}
			
			number.setText(ListItemNum + job.getNum());
			date.setText( ListItemDate + job.getStartDate());

			return view;
		}
	}
}
