/*
 * An Android screen that lets a member see and open three add-on services, each with its own pair
 * of buttons. During creation it shows a loading dialog, reads the member phone number from
 * SharePersistent, wires the views and toolbar, and then sends three status checks. Each check
 * goes through its own UserModuleReq, and its callback decides which of that service's two buttons
 * is visible. Tapping a Btn_ button opens a confirmation dialog. Confirming calls
 * requestForOpenService, and the matching open callback toasts the server text and, on success,
 * switches the buttons to the opened state.
 */
package com.js12580.easyjob.view.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.RecommendVO;
import com.js12580.core.network.connect.UserModuleReq;
import com.js12580.core.persistent.SharePersistent;
import com.js12580.core.util.UMLog;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.BaseView;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

/**
 * Extends BaseActivity, whose two-argument onCreate overload is called below instead of the
 * standard one.
 */
public class ZengZhiFuWu extends BaseActivity {

	/**
	 * Selector values passed to requestForOpenService; each must match one of its switch cases, or
	 * no request is sent.
	 */
	private final static int QIUZHIBAN = 1;
	private final static int ZHICHANGBAN = 2;
	private final static int XIAOYUANBAN = 3;

	TitleBar titleBar;
	ToolBar toolBar;
	/**
	 * Buttons shown while a service is reported as not opened; tapping one asks for confirmation
	 * before opening.
	 */
	private Button Btn_qiuzhiban, Btn_zhichang, Btn_xiaoyuan;
	/**
	 * Despite the tv_ prefix these are Buttons; each is shown while its service is opened and its
	 * click only shows an informational dialog.
	 */
	private Button tv_qiuzhiban, tv_zhichang, tv_xiaoyuan;
	/**
	 * Headline texts whose characters from index 3 onward are recoloured by gaibianyanse.
	 */
	private TextView tv_qiuz, tv_zhic, tv_xiaoy;
	/**
	 * Read once in onCreate and inserted into every confirmation message.
	 */
	private String phone_num;

	/**
	 * One request object per service, shared by that service's status check and its open request.
	 */
	private UserModuleReq userModuleReq_qiuzhi = new UserModuleReq();
	private UserModuleReq userModuleReq_zhichang = new UserModuleReq();
	private UserModuleReq userModuleReq_xiaoyuan = new UserModuleReq();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_zengzhifuwu_activity);
		// This loading dialog is dismissed at the end of CallbackForOpenCheck_xiaoyuan, the last
		// of the three checks sent.
		BaseView.showProgress(ZengZhiFuWu.this, getResources().getString(R.string.dialog_shuju));
		phone_num = SharePersistent.getInstance().get(this, "member_phone");
		// init must run before jianchaifkaitong, because the check callbacks change the Btn_ and
		// tv_ fields that init assigns.
		init();
		initToolBar();
		jianchaifkaitong();
	}

	/**
	 * 检查增值服务的开通状态
	 */
	private void jianchaifkaitong() {
		// The three requests are sent one after another without waiting, and each reply is handled
		// by its own callback.
		requestForCheck_qiuzhi();
		requestForCheck_zhichang();
		requestForCheck_xiaoyuan();
	}

	public void init() {

		titleBar = (TitleBar) findViewById(R.id.user_title_bar);
		LayoutInflater flater = getLayoutInflater();
		titleBar.addCenterSimpleText(getResources().getString(R.string.userACT_zengzhifuwu), null);
		// 左边
		View view = flater.inflate(R.layout.v_feedback_titlebar_left, null, false);
		titleBar.addLeftView(view);
		// Declared final so the anonymous click listener can reference it.
		final ImageButton back = (ImageButton) view.findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Changes the back button background just before finish closes the activity and
				// returns to the previous screen.
				back.setBackgroundResource(R.drawable.title_bar_left_back_bg);
				finish();
			}
		});

		Btn_qiuzhiban = (Button) findViewById(R.id.btn_qiuzhiban);
		Btn_zhichang = (Button) findViewById(R.id.btn_zhichang);
		Btn_xiaoyuan = (Button) findViewById(R.id.btn_xiaoyuan);

		tv_qiuzhiban = (Button) findViewById(R.id.tv_qiuzhiban);
		tv_zhichang = (Button) findViewById(R.id.tv_zhichang);
		tv_xiaoyuan = (Button) findViewById(R.id.tv_xiaoyuan);

		tv_qiuz = (TextView) findViewById(R.id.textView1);
		tv_zhic = (TextView) findViewById(R.id.title_zhichang);
		tv_xiaoy = (TextView) findViewById(R.id.title_xiaoyuan);

		// Each headline comes from a string resource and passes through gaibianyanse before
		// display.
		tv_qiuz.setText(gaibianyanse(getResources().getString(R.string.qiuzhiban)));
		tv_zhic.setText(gaibianyanse(getResources().getString(R.string.zhichangban)));
		tv_xiaoy.setText(gaibianyanse(getResources().getString(R.string.xiaoyuanban)));
		listen_click();
	}

	/**
	 * 改变字体颜色。
	 */
	private CharSequence gaibianyanse(String string) {

		SpannableStringBuilder sp = new SpannableStringBuilder(string);
		// Colours characters from index 3 to the end with RGB(37, 96, 163): for a length-8 string,
		// indices 3 through 7 are blue and the first three keep the default colour. The string
		// needs at least 3 characters, or setSpan throws. EXCLUSIVE_INCLUSIVE also colours text
		// inserted at the end of the span.
		sp.setSpan(new ForegroundColorSpan(Color.rgb(37, 96, 163)), 3, string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return sp;
	}

	/**
	 * 监听按钮点击事件
	 */
	private void listen_click() {
		Btn_qiuzhiban.setOnClickListener(new OnClickListener() {
			// The builder is created once with the listener and reused on every click; each click
			// sets the title, message and both buttons again before create().
			AlertDialog.Builder builder = new AlertDialog.Builder(ZengZhiFuWu.this);

			@Override
			public void onClick(View v) {
				builder.setTitle(getResources().getString(R.string.Base_title));
				// The message is zengzhitisi_queren_1 + phone number + zengzhitisi_queren_2; the
				// other two services use _3 and _4 as the suffix.
				builder.setMessage(getResources().getString(R.string.zengzhitisi_queren_1) + phone_num + getResources().getString(R.string.zengzhitisi_queren_2));
				builder.setPositiveButton(getResources().getString(R.string.base_kaitong), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming is the only path that sends the open request for this
						// service.
						requestForOpenService(QIUZHIBAN);
					}
				});

				// The empty listener just lets the button close the dialog, since AlertDialog
				// dismisses itself on any button press.
				builder.setNegativeButton(getResources().getString(R.string.Base_title_cancel), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.create().show();
			}
		});

		// Same flow as the first button, with the zengzhitisi_queren_3 suffix and the ZHICHANGBAN
		// selector.
		Btn_zhichang.setOnClickListener(new OnClickListener() {
			AlertDialog.Builder builder = new AlertDialog.Builder(ZengZhiFuWu.this);

			@Override
			public void onClick(View v) {
				builder.setTitle(getResources().getString(R.string.Base_title));
				builder.setMessage(getResources().getString(R.string.zengzhitisi_queren_1) + phone_num + getResources().getString(R.string.zengzhitisi_queren_3));
				builder.setPositiveButton(getResources().getString(R.string.base_kaitong), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						requestForOpenService(ZHICHANGBAN);
					}
				});

				builder.setNegativeButton(getResources().getString(R.string.Base_title_cancel), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.create().show();
			}
		});

		// Same flow again, with the zengzhitisi_queren_4 suffix and the XIAOYUANBAN selector.
		Btn_xiaoyuan.setOnClickListener(new OnClickListener() {
			AlertDialog.Builder builder = new AlertDialog.Builder(ZengZhiFuWu.this);

			@Override
			public void onClick(View v) {
				builder.setTitle(getResources().getString(R.string.Base_title));
				builder.setMessage(getResources().getString(R.string.zengzhitisi_queren_1) + phone_num + getResources().getString(R.string.zengzhitisi_queren_4));
				builder.setPositiveButton(getResources().getString(R.string.base_kaitong), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						requestForOpenService(XIAOYUANBAN);

					}
				});

				builder.setNegativeButton(getResources().getString(R.string.Base_title_cancel), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.create().show();
			}
		});

		// For an opened service, tapping shows a message with only a negative button and sends no
		// request.
		tv_qiuzhiban.setOnClickListener(new OnClickListener() {

			AlertDialog.Builder builder = new AlertDialog.Builder(ZengZhiFuWu.this);

			@Override
			public void onClick(View v) {
				builder.setTitle(getResources().getString(R.string.Base_title));
				builder.setMessage(getResources().getString(R.string.tuiding_qiuzhiban));

				builder.setNegativeButton(getResources().getString(R.string.known_tuiding), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.create().show();
			}
		});
		// Same informational dialog, using the tuiding_zhichangban message.
		tv_zhichang.setOnClickListener(new OnClickListener() {
			AlertDialog.Builder builder = new AlertDialog.Builder(ZengZhiFuWu.this);

			@Override
			public void onClick(View v) {
				builder.setTitle(getResources().getString(R.string.Base_title));
				builder.setMessage(getResources().getString(R.string.tuiding_zhichangban));

				builder.setNegativeButton(getResources().getString(R.string.known_tuiding), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.create().show();
			}
		});
		// Same informational dialog, using the tuiding_xiaoyuanban message.
		tv_xiaoyuan.setOnClickListener(new OnClickListener() {
			AlertDialog.Builder builder = new AlertDialog.Builder(ZengZhiFuWu.this);

			@Override
			public void onClick(View v) {
				builder.setTitle(getResources().getString(R.string.Base_title));
				builder.setMessage(getResources().getString(R.string.tuiding_xiaoyuanban));

				builder.setNegativeButton(getResources().getString(R.string.known_tuiding), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.create().show();

			}
		});

	}

	private void initToolBar() {
		// The tool bar comes from this activity's layout, and each entry except member info starts
		// another activity.
		toolBar = (ToolBar) ZengZhiFuWu.this.findViewById(R.id.tool_bar);
		toolBar.setSelection(4);
		toolBar.setMapOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ZengZhiFuWu.this, JobMapActivity.class);
				startActivity(intent);
			}
		});


		toolBar.setJobServiceOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(ZengZhiFuWu.this, ServiceMap.class);
				startActivity(intent);

			}
		});

		// Left empty, so tapping the member-info entry on this screen does nothing.
		toolBar.setMemberInfoOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		toolBar.setJobInfoOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(ZengZhiFuWu.this, InformationActivity.class);
				startActivity(intent);

			}
		});

		toolBar.setMoreOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ZengZhiFuWu.this, MoreActivity.class);
				startActivity(intent);

			}
		});
	}

	/**
	 * 检查增值服务开通状态的回调。
	 */
	private HttpCallback CallbackForOpenCheck_qiuzhi = new HttpCallback() {
		@Override
		public void onResult(Object object) {
			// The callback receives a plain Object and casts it to ModelResult; a null result only
			// produces a log entry.
			final ModelResult result = (ModelResult) object;
			if (result != null) {
				final RecommendVO recommendVO = (RecommendVO) result.get();
				// Only error code "2" carries a status. If the reply text equals
				// R.string.weikaitong, the service is treated as not opened and Btn_qiuzhiban is
				// shown; any other text counts as opened and shows tv_qiuzhiban.
				if ("2".equals(recommendVO.getErrorCode())) {
					if (recommendVO.getError().equals(getResources().getString(R.string.weikaitong)))
					{
						Btn_qiuzhiban.setVisibility(View.VISIBLE);
						tv_qiuzhiban.setVisibility(View.INVISIBLE);
					} else
					{
						Btn_qiuzhiban.setVisibility(View.INVISIBLE);
						tv_qiuzhiban.setVisibility(View.VISIBLE);
					}
					UMLog.i("zhangsan", "00000\ufffd\ufffd\u05b00000000" + recommendVO.getError());
				}
				else
				{
					// For any other code the error message is logged and the buttons keep their
					// layout visibility.
					UMLog.i("zhangsan", result.getError_message());
				}
			}else{
				UMLog.i("zhangsan", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02fc\u0176\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f7\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02e1\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			}
		}
	};
	/**
	 * Same decision as the first check callback, applied to the zhichang buttons.
	 */
	private HttpCallback CallbackForOpenCheck_zhichang = new HttpCallback() {
		@Override
		public void onResult(Object object) {
			final ModelResult result = (ModelResult) object;
			if (result != null) {
				final RecommendVO recommendVO = (RecommendVO) result.get();
				if ("2".equals(recommendVO.getErrorCode())) {
					if (recommendVO.getError().equals(getResources().getString(R.string.weikaitong)))
					{
						Btn_zhichang.setVisibility(View.VISIBLE);
						tv_zhichang.setVisibility(View.INVISIBLE);
					} else
					{
						Btn_zhichang.setVisibility(View.INVISIBLE);
						tv_zhichang.setVisibility(View.VISIBLE);
					}
					UMLog.i("zhangsan", "00000\u05b0\ufffd\ufffd0000000" + recommendVO.getError());
				}
				else
				{
					UMLog.i("zhangsan", "\u05b0\ufffd\ufffd" + result.getError_message());
				}
			}else{
				UMLog.i("zhangsan", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02fc\u0176\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f7\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02e1\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			}
		}
	};
	/**
	 * Same decision, applied to the xiaoyuan buttons; this callback also ends the loading dialog.
	 */
	private HttpCallback CallbackForOpenCheck_xiaoyuan = new HttpCallback() {
		@Override
		public void onResult(Object object) {
			final ModelResult result = (ModelResult) object;
			if (result != null) {
				final RecommendVO recommendVO = (RecommendVO) result.get();
				if ("2".equals(recommendVO.getErrorCode())) {
					if (recommendVO.getError().equals(getResources().getString(R.string.weikaitong)))
					{
						Btn_xiaoyuan.setVisibility(View.VISIBLE);
						tv_xiaoyuan.setVisibility(View.INVISIBLE);
					} else
					{
						Btn_xiaoyuan.setVisibility(View.INVISIBLE);
						tv_xiaoyuan.setVisibility(View.VISIBLE);
					}
					UMLog.i("zhangsan", "000000\u0423\u0530000000" + recommendVO.getError());
				}
				else
				{
					UMLog.i("zhangsan", "\u0423\u0530" + result.getError_message());
				}
			}else{
				UMLog.i("zhangsan", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02fc\u0176\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f7\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02e1\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			}
			// Runs after every branch, including a null result, so the dialog from onCreate closes
			// once this reply arrives.
			BaseView.dismissProgress();
		}
	};

	/**
	 * 请求开通服务器接口
	 */

	private void requestForOpenService(int leixing) {
		// The loading dialog shown here is dismissed by every branch of the three open callbacks.
		BaseView.showProgress(ZengZhiFuWu.this, getResources().getString(R.string.kongtong_now));
		// Maps the selector to that service's request object, open callback and operation code.
		// The last argument is 0, unlike the nonzero values the checks pass.
		switch (leixing) {
		case QIUZHIBAN:
			// Uses the same request object as the qiuzhi status check, with the code string
			// "KTZWSD".
			userModuleReq_qiuzhi.Recommend(this, CallbackForOpenService_qiuzhiban, "", "KTZWSD", 0);
			break;
		case ZHICHANGBAN:
			// Uses the zhichang request object with the code string "KTZCKX".
			userModuleReq_zhichang.Recommend(this, CallbackForOpenService_zhichangban, "", "KTZCKX", 0);
			break;
		case XIAOYUANBAN:
			// Uses the xiaoyuan request object with the code string "KTDGZC".
			userModuleReq_xiaoyuan.Recommend(this, CallbackForOpenService_xiaoyuanban, "", "KTDGZC", 0);
			break;

		default:
			break;
		}

	}

	private HttpCallback CallbackForOpenService_qiuzhiban = new HttpCallback() {

		@Override
		public void onResult(Object object) {
			// A null result only dismisses the loading dialog, with no toast and no button change.
			final ModelResult result = (ModelResult) object;

			if (result != null) {
				final RecommendVO recommendVO = (RecommendVO) result.get();
				// Integer.valueOf requires a decimal integer code; a non-numeric code throws
				// NumberFormatException before the dialog is dismissed.
				UMLog.i("lisi", "" + Integer.valueOf(recommendVO.getErrorCode()));
				// Code "0" means the service was opened: the server text is toasted and the
				// buttons switch to the same state a check reporting "opened" would set. Any other
				// code only toasts the text.
				if ("0".equals(recommendVO.getErrorCode())) {
					BaseView.dismissProgress();
					Toast.makeText(ZengZhiFuWu.this, recommendVO.getError(), Toast.LENGTH_SHORT).show();
					Btn_qiuzhiban.setVisibility(View.INVISIBLE);
					tv_qiuzhiban.setVisibility(View.VISIBLE);
				} else {
					BaseView.dismissProgress();
					Toast.makeText(ZengZhiFuWu.this, recommendVO.getError(), Toast.LENGTH_SHORT).show();
				}
			}else
				BaseView.dismissProgress();
		}
	};

	/**
	 * Same handling as the qiuzhiban open callback, for the zhichang buttons.
	 */
	private HttpCallback CallbackForOpenService_zhichangban = new HttpCallback() {

		@Override
		public void onResult(Object object) {

			final ModelResult result = (ModelResult) object;
			if (result != null) {
				final RecommendVO recommendVO = (RecommendVO) result.get();
				UMLog.i("lisi", "" + Integer.valueOf(recommendVO.getErrorCode()));
				if ("0".equals(recommendVO.getErrorCode())) {
					BaseView.dismissProgress();
					Toast.makeText(ZengZhiFuWu.this, recommendVO.getError(), Toast.LENGTH_SHORT).show();
					Btn_zhichang.setVisibility(View.INVISIBLE);
					tv_zhichang.setVisibility(View.VISIBLE);
				} else {
					BaseView.dismissProgress();
					Toast.makeText(ZengZhiFuWu.this, recommendVO.getError(), Toast.LENGTH_SHORT).show();
				}
			}else
				BaseView.dismissProgress();
		}
	};

	/**
	 * Same handling, for the xiaoyuan buttons.
	 */
	private HttpCallback CallbackForOpenService_xiaoyuanban = new HttpCallback() {

		@Override
		public void onResult(Object object) {
			final ModelResult result = (ModelResult) object;
			if (result != null) {
				final RecommendVO recommendVO = (RecommendVO) result.get();
				UMLog.i("lisi", "" + Integer.valueOf(recommendVO.getErrorCode()));
				if ("0".equals(recommendVO.getErrorCode())) {
					BaseView.dismissProgress();
					Toast.makeText(ZengZhiFuWu.this, recommendVO.getError(), Toast.LENGTH_SHORT).show();
					Btn_xiaoyuan.setVisibility(View.INVISIBLE);
					tv_xiaoyuan.setVisibility(View.VISIBLE);
				} else {
					BaseView.dismissProgress();
					Toast.makeText(ZengZhiFuWu.this, recommendVO.getError(), Toast.LENGTH_SHORT).show();
				}
			}else
				BaseView.dismissProgress();
		}
	};

	/**
	 * 请求检查增值服务的开通状态
	 */
	private void requestForCheck_qiuzhi() {
		// Status checks pass an empty operation code. The last argument (0xAAAA here, 0xBBBB and
		// 0xCCCC below), together with the callback, is the only difference between the three
		// checks.
		userModuleReq_qiuzhi.Recommend(this, CallbackForOpenCheck_qiuzhi, "", "", 0xAAAA);
	}

	private void requestForCheck_zhichang() {
		// The check for the zhichang service, answered by CallbackForOpenCheck_zhichang.
		userModuleReq_zhichang.Recommend(this, CallbackForOpenCheck_zhichang, "", "", 0xBBBB);
	}

	private void requestForCheck_xiaoyuan() {
		// The check for the xiaoyuan service; its reply also dismisses the loading dialog from
		// onCreate.
		userModuleReq_xiaoyuan.Recommend(this, CallbackForOpenCheck_xiaoyuan, "", "", 0xCCCC);
	}

}
