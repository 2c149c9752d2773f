/*
 * Stand-in for the app's job server, which can't be had here: a small working replacement on
 * 127.0.0.1 that answers every call of the app's protocol (../shared/PROTOCOL.md) from its data
 * file (jobserver-data.json, made-up content) and its own state for the run: members, the Guid
 * each is logged in under, favourites, resumes, applications and feedback. What the real server
 * would send by SMS goes to an outbox that a run can read and that is printed. Paid plans are
 * billing: an order answers unpaid; only a test's own call (setPaid) sets a plan paid.
 */
package jobserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobServer {

	/** A member account and what it holds on the server. */
	public static class Member {
		public final String mobile;
		public String password;
		public final List<JSONObject> favJobs = new ArrayList<JSONObject>();
		public final List<JSONObject> favServices = new ArrayList<JSONObject>();
		public final List<JSONObject> favNews = new ArrayList<JSONObject>();
		public final List<JSONObject> resumes = new ArrayList<JSONObject>();
		public final List<JSONObject> applications = new ArrayList<JSONObject>();
		public final Set<String> paidPlans = new HashSet<String>();

		Member(String mobile, String password) {
			this.mobile = mobile;
			this.password = password;
		}
	}

	/** A message the server would send by SMS. */
	public static class Sms {
		public final String phone;
		public final String text;

		Sms(String phone, String text) {
			this.phone = phone;
			this.text = text;
		}
	}

	private static final String NOT_LOGGED_IN = "请先登录";
	private static final int LATENCY_MS = 100;
	private static final String NOT_ORDERED = "未开通";

	private final JSONObject data;
	private final HttpServer http;
	private final Map<String, Member> members = new LinkedHashMap<String, Member>();
	private final Map<String, String> logins = new HashMap<String, String>();
	private final List<Sms> outbox = new ArrayList<Sms>();
	private final List<String> feedbacks = new ArrayList<String>();
	private final Random random = new Random();
	private int nextId = 1;

	private JobServer(int port) throws Exception {
		try (InputStream in = JobServer.class.getResourceAsStream("/jobserver-data.json")) {
			data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		JSONArray accounts = data.getJSONArray("Members");
		for (int i = 0; i < accounts.length(); i++) {
			JSONObject account = accounts.getJSONObject(i);
			Member member = new Member(account.getString("Mobile"), account.getString("Password"));
			JSONArray resumes = account.getJSONArray("Resumes");
			for (int j = 0; j < resumes.length(); j++) {
				member.resumes.add(new JSONObject(resumes.getJSONObject(j).toString()));
			}
			members.put(member.mobile, member);
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts the server on 127.0.0.1 at the given port (0: a free one). */
	public static JobServer start(int port) throws Exception {
		return new JobServer(port);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** Stops, letting the answers under way finish. */
	public void stop() {
		http.stop(1);
	}

	public synchronized List<Sms> outbox() {
		return new ArrayList<Sms>(outbox);
	}

	public synchronized List<String> feedbacks() {
		return new ArrayList<String>(feedbacks);
	}

	public synchronized Member member(String mobile) {
		return members.get(mobile);
	}

	/** Billing: sets a plan (ZWSD, ZCKX or DGZC) paid for a member. Only a test calls this. */
	public synchronized void setPaid(String mobile, String plan) {
		members.get(mobile).paidPlans.add(plan);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			// the answer takes a moment, as over a phone's network
			Thread.sleep(LATENCY_MS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		byte[] body;
		String type = "application/json; charset=utf-8";
		int status = 200;
		try {
			String path = exchange.getRequestURI().getPath();
			if (!path.startsWith("/www/if/") && !path.startsWith("/download/") && !path.startsWith("/resume/")) {
				body = "no such file".getBytes(StandardCharsets.UTF_8);
				status = 404;
			} else if (path.startsWith("/download/")) {
				body = new byte[data.getJSONObject("Newest").getInt("FileBytes")];
				random.nextBytes(body);
				type = "application/vnd.android.package-archive";
			} else if (path.startsWith("/resume/")) {
				body = resumePage(path.substring("/resume/".length())).getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=utf-8";
			} else {
				Map<String, String> p = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				Object result;
				synchronized (this) {
					result = answer(path, p);
				}
				JSONObject reply = new JSONObject();
				reply.put("Code", result == null ? 1 : 0);
				reply.put("Msg", result == null ? "暂无记录" : "");
				reply.put("Result", result == null ? new JSONObject() : result);
				body = reply.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			body = ("{\"Code\":9,\"Msg\":\"" + e + "\",\"Result\":{}}").getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> form(String body) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return map;
	}

	/** The Result of a call, or null for a member's list call without a login or without records. */
	private Object answer(String path, Map<String, String> p) throws Exception {
		String seq = p.getOrDefault("Seq", "");
		switch (path) {
		case "/www/if/emapinit/":
			return obj("Guid", p.containsKey("TerminalId") ? p.get("TerminalId") : newGuid(), "Status", "0");
		case "/www/if/emapjob/":
			return job(seq, p);
		case "/www/if/emapuser/":
			return user(seq, p);
		case "/www/if/emapmisc/":
			return misc(seq, p);
		case "/www/if/emapnews/":
			return news(seq, p);
		default:
			throw new IllegalArgumentException("no service at " + path);
		}
	}

	// ---- jobs, companies, outlets ----

	private Object job(String seq, Map<String, String> p) throws Exception {
		switch (seq) {
		case "1": {
			JSONObject job = find("Jobs", "JobId", p.get("JobId"));
			return pick(jobItem(job), "JobName", "CorpName", "JobType", "StartDate", "Num", "Edu", "Salary", "WorkPlace",
					"WorkExperience", "JobIntro", "Address", "X", "Y");
		}
		case "2": {
			JSONObject corp = find("Corps", "CorpId", p.get("CorpId"));
			JSONObject reply = pick(corp, "CorpName", "CorpType", "CorpScale", "CorpIntro", "Address", "LinkMan", "PostCode",
					"Telephone", "Email", "X", "Y");
			return reply.put("IndustryName", find("Industries", "IndustryCode", corp.getString("IndustryCode")).getString("IndustryName"));
		}
		case "3":
			return page(jobs(job -> job.getString("CorpId").equals(p.get("CorpId"))), p);
		case "4":
			return page(list("Cities"), p);
		case "5":
			return page(filter(list("Titles"), t -> t.getString("Parent").equals(p.getOrDefault("TitleCode", ""))), p);
		case "6":
			return page(list("Industries"), p);
		case "7":
			return page(searchJobs(p), p);
		case "8":
			return page(filter(list("Outlets"), o -> o.getString("KeyType").equals(p.get("KeyType"))
					&& contains(o.getString("ServName"), p.get("KeyWord")) && inArea(o, p) && near(o, p)), p);
		case "9":
			return pick(find("Outlets", "ServId", p.get("ServId")), "ServName", "City", "Area", "Address", "LinkMan", "Telephone",
					"ServIntro", "X", "Y");
		default:
			throw new IllegalArgumentException("no job service " + seq);
		}
	}

	private List<JSONObject> searchJobs(Map<String, String> p) throws Exception {
		String keyType = p.getOrDefault("KeyType", "1");
		String titles = p.getOrDefault("TitleCode", "");
		String days = p.getOrDefault("Dates", "");
		return jobs(job -> contains(job.getString("2".equals(keyType) ? "CorpName" : "JobName"), p.get("KeyWord"))
				&& (!p.containsKey("IndustryCode") || job.getString("IndustryCode").equals(p.get("IndustryCode")))
				&& inArea(job, p) && near(job, p)
				&& (titles.isEmpty() || titleMatches(job.getString("TitleCode"), titles))
				&& (days.isEmpty() || job.getInt("StartDaysAgo") <= Integer.parseInt(days)));
	}

	/** The job categories asked for ("f1,f2", either may be empty): a job matches its own or its parent. */
	private boolean titleMatches(String title, String asked) throws Exception {
		String parent = find("Titles", "TitleCode", title).getString("Parent");
		boolean any = false;
		for (String code : asked.split(",")) {
			if (code.equals(title) || code.equals(parent)) {
				return true;
			}
			any |= !code.isEmpty();
		}
		return !any;
	}

	/** The jobs as the replies give them, with their company's fields and dates from today. */
	private List<JSONObject> jobs(Check test) throws Exception {
		return filter(jobItems(), test);
	}

	private List<JSONObject> jobItems() throws Exception {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject job : list("Jobs")) {
			items.add(jobItem(job));
		}
		return items;
	}

	private JSONObject jobItem(JSONObject job) throws Exception {
		JSONObject corp = find("Corps", "CorpId", job.getString("CorpId"));
		JSONObject item = new JSONObject(job.toString());
		for (String key : new String[] { "CorpName", "IndustryCode", "AreaCode", "Address", "X", "Y" }) {
			item.put(key, corp.getString(key));
		}
		item.put("WorkPlace", find("Cities", "AreaCode", corp.getString("AreaCode")).getString("AreaName"));
		item.put("StartDate", day(-job.getInt("StartDaysAgo")));
		item.put("EndDate", day(job.getInt("EndInDays")));
		return item;
	}

	private static boolean contains(String text, String keyWord) {
		return keyWord == null || keyWord.isEmpty() || text.contains(keyWord);
	}

	/** "0000" (nearby) leaves the place to the coordinates. */
	private static boolean inArea(JSONObject item, Map<String, String> p) {
		String area = p.get("AreaCode");
		return area == null || area.isEmpty() || area.startsWith("0000") || area.equals(item.optString("AreaCode"));
	}

	/** Within Range metres of X/Y, when they are sent. */
	private static boolean near(JSONObject item, Map<String, String> p) {
		if (!p.containsKey("X") || !p.containsKey("Y") || !p.containsKey("Range")) {
			return true;
		}
		if (item.optString("X").isEmpty()) {
			return false;
		}
		double lat1 = Math.toRadians(Double.parseDouble(p.get("Y")));
		double lat2 = Math.toRadians(Double.parseDouble(item.optString("Y")));
		double dLon = Math.toRadians(Double.parseDouble(item.optString("X")) - Double.parseDouble(p.get("X")));
		double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a)) <= Double.parseDouble(p.get("Range"));
	}

	// ---- members ----

	private Object user(String seq, Map<String, String> p) throws Exception {
		String mobile = p.getOrDefault("Mobile", "");
		Member known = members.get(mobile);
		switch (seq) {
		case "1":
			if (known == null || !known.password.equals(p.get("Password"))) {
				return obj("ErrorCode", "1", "Error", "手机号码或密码错误", "Statue", "1");
			}
			logins.put(p.get("Guid"), mobile);
			return obj("ErrorCode", "0", "Error", "登录成功", "Statue", "0");
		case "2":
			logins.remove(p.get("Guid"));
			return obj("ErrorCode", "0", "Error", "已注销", "Statue", "1", "Guid", newGuid());
		case "3":
			if (known != null) {
				return done("1", "该手机号码已注册");
			}
			Member member = new Member(mobile, String.format("%06d", random.nextInt(1000000)));
			members.put(mobile, member);
			sms(mobile, "欢迎注册易就业，您的登录密码是" + member.password);
			return done("0", "注册成功，密码已发送到您的手机");
		case "4":
			if (known == null) {
				return done("1", "该手机号码未注册");
			}
			sms(mobile, "您的易就业登录密码是" + known.password);
			return done("0", "密码已发送到您的手机");
		case "25":
			JSONObject job = jobItem(find("Jobs", "JobId", p.get("JobId")));
			sms(mobile, job.getString("JobName") + "，" + job.getString("CorpName") + "，" + job.getString("Address"));
			return done("0", "职位信息已发送");
		case "27":
			JSONObject outlet = find("Outlets", "ServId", p.get("ServId"));
			sms(mobile, outlet.getString("ServName") + "，" + outlet.getString("Address") + "，" + outlet.getString("Telephone"));
			return done("0", "服务信息已发送");
		default:
			Member me = members.get(logins.get(p.get("Guid")));
			if (me == null) {
				return isList(seq) ? null : done("13".equals(seq) ? "2" : "1", NOT_LOGGED_IN);
			}
			return member(me, seq, p);
		}
	}

	private static boolean isList(String seq) {
		return "6".equals(seq) || "11".equals(seq) || "18".equals(seq) || "23".equals(seq) || "26".equals(seq);
	}

	private Object member(Member me, String seq, Map<String, String> p) throws Exception {
		switch (seq) {
		case "10":
			if (!me.password.equals(p.get("OldPassword"))) {
				return done("1", "原密码错误");
			}
			me.password = p.get("NewPassword");
			return done("0", "密码修改成功");
		case "6":
			return records(me.favJobs, p);
		case "7":
			return remove(me.favJobs, "FavId", p.get("FavId"));
		case "8": {
			String jobId = p.get("JobId");
			if (!filter(me.favJobs, f -> f.getString("JobId").equals(jobId)).isEmpty()) {
				return done("1", "您已收藏过该职位");
			}
			JSONObject job = jobItem(find("Jobs", "JobId", jobId));
			me.favJobs.add(pick(job, "JobId", "JobName", "CorpId", "CorpName", "X", "Y", "WorkPlace", "EndDate").put("FavId", newId()));
			return done("0", "职位收藏成功");
		}
		case "11":
			return records(me.favServices, p);
		case "12":
			return remove(me.favServices, "FavId", p.get("FavId"));
		case "13": {
			String servId = p.get("ServId");
			if (!filter(me.favServices, f -> f.getString("ServId").equals(servId)).isEmpty()) {
				return done("1", "您已收藏过该机构");
			}
			me.favServices.add(pick(find("Outlets", "ServId", servId), "ServId", "ServName", "X", "Y").put("FavId", newId()));
			return done("0", "机构收藏成功");
		}
		case "14": {
			String itemId = p.get("ItemId");
			if (!filter(me.favNews, f -> f.getString("ItemId").equals(itemId)).isEmpty()) {
				return done("1", "您已收藏过该资讯");
			}
			me.favNews.add(pick(find("News", "ItemId", itemId), "ItemId", "Title").put("FavId", newId()));
			return done("0", "资讯收藏成功");
		}
		case "15":
			return remove(me.favNews, "ItemId", p.get("ItemId"));
		case "23":
			return records(me.favNews, p);
		case "16":
			for (JSONObject resume : me.resumes) {
				resume.put("IsDefault", resume.getString("ResumeId").equals(p.get("ResumeId")) ? "true" : "false");
			}
			return done("0", "已设为默认简历");
		case "17": {
			JSONObject job = jobItem(find("Jobs", "JobId", p.get("JobId")));
			JSONObject resume = resume(me, p.get("ResumeId"));
			me.applications.add(0, pick(job, "JobId", "JobName", "CorpName").put("ApplyId", newId())
					.put("ResumeId", resume.getString("ResumeId")).put("ResumeName", resume.getString("ResumeName")).put("ApplyDate", day(0)));
			return done("0", "简历投递成功");
		}
		case "18": {
			List<JSONObject> items = new ArrayList<JSONObject>();
			for (JSONObject resume : me.resumes) {
				items.add(pick(resume, "ResumeId", "ResumeName", "IsDefault", "Language", "Privacy")
						.put("LastOptime", resume.optString("LastOptime", day(-3)))
						.put("ViewLink", "http://127.0.0.1:" + port() + "/resume/" + resume.getString("ResumeId")));
			}
			return page(items, p);
		}
		case "19":
			return pick(resume(me, p.get("ResumeId")), RESUME_FIELDS).put("ErrorCode", "0").put("Error", "");
		case "20": {
			JSONObject resume = resume(me, p.get("ResumeId"));
			for (String field : RESUME_FIELDS) {
				resume.put(field, p.getOrDefault(field, ""));
			}
			resume.put("LastOptime", day(0));
			return done("0", "简历保存成功");
		}
		case "28":
			me.resumes.remove(resume(me, p.get("ResumeId")));
			return done("0", "简历已删除");
		case "21": {
			int count = 0;
			for (String phone : p.getOrDefault("Phones", "").split(",")) {
				if (!phone.trim().isEmpty()) {
					sms(phone.trim(), "您的朋友" + me.mobile + "向您推荐易就业手机客户端，找工作更方便。");
					count++;
				}
			}
			return done("0", "已向" + count + "位好友发送推荐短信");
		}
		case "22":
			return done("1", "订购未成功：计费服务未开通，本次未扣费");
		case "24":
			return done("2", me.paidPlans.contains(p.get("Command")) ? "已开通" : NOT_ORDERED);
		case "26":
			return page(me.applications, p);
		default:
			throw new IllegalArgumentException("no member service " + seq);
		}
	}

	/** A page of the member's records, or none (a failed answer) when there are none. */
	private static JSONObject records(List<JSONObject> items, Map<String, String> p) throws Exception {
		return items.isEmpty() ? null : page(items, p);
	}

	private static final String[] RESUME_FIELDS = { "Name", "Gender", "BirthYear", "WedLock", "NowAddress", "Edu", "WorkYear",
			"Major", "Phone", "Email" };

	private static JSONObject resume(Member me, String resumeId) throws Exception {
		for (JSONObject resume : me.resumes) {
			if (resume.getString("ResumeId").equals(resumeId)) {
				return resume;
			}
		}
		throw new IllegalArgumentException("no resume " + resumeId);
	}

	private synchronized String resumePage(String resumeId) throws Exception {
		for (Member member : members.values()) {
			for (JSONObject resume : member.resumes) {
				if (resume.getString("ResumeId").equals(resumeId)) {
					StringBuilder html = new StringBuilder("<html><body><h1>" + resume.getString("ResumeName") + "</h1>");
					for (String field : RESUME_FIELDS) {
						html.append("<p>").append(resume.getString(field)).append("</p>");
					}
					return html.append("</body></html>").toString();
				}
			}
		}
		return "<html><body>没有该简历</body></html>";
	}

	/** Deletes the items whose key is the value given, or all of them for "-1". */
	private static JSONObject remove(List<JSONObject> items, String key, String value) throws Exception {
		int before = items.size();
		items.removeIf(item -> "-1".equals(value) || item.optString(key).equals(value) || item.optString("FavId").equals(value));
		return before == items.size() ? done("1", "没有该收藏") : done("0", "删除成功");
	}

	private void sms(String phone, String text) {
		outbox.add(new Sms(phone, text));
		System.out.println("[SMS to " + phone + "] " + text);
	}

	// ---- misc and news ----

	private Object misc(String seq, Map<String, String> p) throws Exception {
		switch (seq) {
		case "1":
			return done("0", "");
		case "2": {
			JSONObject newest = data.getJSONObject("Newest");
			if (compareVersions(newest.getString("Version"), p.getOrDefault("Version", "0")) <= 0) {
				return obj("Url", "", "Version", p.get("Version"), "FileSize", "");
			}
			return obj("Url", "http://127.0.0.1:" + port() + "/download/easyjob.apk", "Version", newest.getString("Version"),
					"FileSize", newest.getInt("FileBytes") / 1024 + "KB");
		}
		case "3":
			feedbacks.add(p.getOrDefault("Content", ""));
			return obj("FeedBack", "感谢您的反馈，我们会尽快处理");
		default:
			throw new IllegalArgumentException("no misc service " + seq);
		}
	}

	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private Object news(String seq, Map<String, String> p) throws Exception {
		if ("1".equals(seq)) {
			JSONObject item = find("News", "ItemId", p.get("ItemId"));
			return obj("Title", item.getString("Title"),
					"Content", Base64.getEncoder().encodeToString(item.getString("Content").getBytes(StandardCharsets.UTF_8)));
		}
		String city = p.getOrDefault("CityName", "");
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject item : list("News")) {
			if (item.getString("CatId").equals(p.get("CatId")) && (city.isEmpty() || item.getString("City").equals(city))) {
				items.add(pick(item, "ItemId", "Title", "ViewTimes", "CatId").put("ReleaseDate", day(-item.getInt("Days")))
						.put("CatName", find("Categories", "CatId", item.getString("CatId")).getString("CatName")));
			}
		}
		return page(items, p);
	}

	// ---- helpers ----

	/** One page of items with the paging head: Count, NowPage, PageNum, TotalPage, List. */
	private static JSONObject page(List<JSONObject> items, Map<String, String> p) throws Exception {
		int pageNum = number(p.get("PageNum"), 100);
		int nowPage = number(p.get("Page"), 1);
		JSONArray list = new JSONArray();
		for (int i = (nowPage - 1) * pageNum; i < Math.min(items.size(), nowPage * pageNum); i++) {
			list.put(items.get(i));
		}
		return obj("Count", items.size(), "NowPage", nowPage, "PageNum", pageNum,
				"TotalPage", (items.size() + pageNum - 1) / pageNum, "List", list);
	}

	private static int number(String value, int otherwise) {
		return value == null || value.isEmpty() ? otherwise : Math.max(1, Integer.parseInt(value));
	}

	private List<JSONObject> list(String name) throws Exception {
		JSONArray array = data.getJSONArray(name);
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			items.add(array.getJSONObject(i));
		}
		return items;
	}

	/** A test of an item that may read its JSON. */
	private interface Check {
		boolean test(JSONObject item) throws Exception;
	}

	private static List<JSONObject> filter(List<JSONObject> items, Check test) throws Exception {
		List<JSONObject> kept = new ArrayList<JSONObject>();
		for (JSONObject item : items) {
			if (test.test(item)) {
				kept.add(item);
			}
		}
		return kept;
	}

	private JSONObject find(String name, String key, String value) throws Exception {
		for (JSONObject item : list(name)) {
			if (item.getString(key).equals(value)) {
				return item;
			}
		}
		throw new IllegalArgumentException("no " + key + " " + value);
	}

	private static JSONObject pick(JSONObject from, String... keys) throws Exception {
		JSONObject to = new JSONObject();
		for (String key : keys) {
			to.put(key, from.optString(key));
		}
		return to;
	}

	private static JSONObject obj(Object... pairs) throws Exception {
		JSONObject o = new JSONObject();
		for (int i = 0; i < pairs.length; i += 2) {
			o.put((String) pairs[i], pairs[i + 1]);
		}
		return o;
	}

	private static JSONObject done(String code, String error) throws Exception {
		return obj("ErrorCode", code, "Error", error);
	}

	private String newId() {
		return String.valueOf(nextId++);
	}

	private static String newGuid() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static String day(int fromToday) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
	}
}
