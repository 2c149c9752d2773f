package com.js12580.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.js12580.Wait;
import com.js12580.core.Model.ModelResult;
import com.js12580.core.network.connect.ConnectReq;
import com.js12580.core.network.connect.DetailsVO;
import com.js12580.core.network.connect.InfoDataVO;
import com.js12580.core.network.connect.InfoReq;
import com.js12580.core.network.connect.SearchVO;
import com.js12580.core.network.connect.UserModuleReq;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request classes and HttpReqUmg as the app joins them, against an HTTP exchange on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

	private HttpServer server;
	/**
	 * call sets this before each request leaves. The handler thread reads it for every request
	 * until it is changed.
	 */
	private String reply;
	/**
	 * Each request overwrites this, so it holds only the latest body. It is decoded, so assertions
	 * see pairs such as KeyWord=会计 rather than percent escapes.
	 */
	private String body;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which is read back through getAddress once
		// the server is bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			body = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			// The length is the byte count of the UTF-8 reply, not its char count, because each
			// Chinese character here takes three bytes.
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		// These are set only after start, when the bound port is known.
		System.setProperty("umg.host", "127.0.0.1");
		System.setProperty("umg.port", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopServer() {
		// A delay of 0 stops the server at once, so the next test can bind a new one.
		server.stop(0);
	}

	private ModelResult call(String replyJson, java.util.function.Consumer<HttpCallback> request) {
		reply = replyJson;
		AtomicReference<Object> result = new AtomicReference<>();
		// A one-element array lets the lambda flag completion, since it can only capture
		// effectively final locals.
		boolean[] done = { false };
		request.accept(object -> {
			result.set(object);
			done[0] = true;
		});
		Wait.until("the callback", () -> done[0]);
		// The cast lets null through, which the failure tests rely on. A callback value that is
		// not a ModelResult throws ClassCastException here.
		return (ModelResult) result.get();
	}

	@Test
	public void objectReplyFillsTheVoThatAnalyseBodyReturns() {
		ModelResult result = call("{\"Code\":0,\"Msg\":\"\",\"Result\":{\"JobName\":\"会计\",\"CorpName\":\"金陵公司\",\"X\":\"118.79\",\"Y\":\"32.06\"}}",
				cb -> new ConnectReq().DetailsReq(app, cb, "1", "J7", ""));
		DetailsVO vo = (DetailsVO) result.getObj();
		assertEquals("会计", vo.getJobName());
		assertEquals("32.06", vo.getY());
		// Seq and JobId must be sent. No CorpId key may appear, so the empty argument is expected
		// to be dropped rather than sent blank.
		assertTrue(body.contains("Seq=1") && body.contains("JobId=J7") && !body.contains("CorpId"));
	}

	@Test
	public void listReplyGivesItemsAndPagingAndTheBodyKeepsAChineseKeyword() {
		ModelResult result = call("{\"Code\":0,\"Msg\":\"\",\"Result\":{\"Count\":23,\"NowPage\":2,\"PageNum\":10,\"TotalPage\":3,"
				+ "\"List\":[{\"JobId\":\"J1\",\"JobName\":\"会计\"},{\"JobId\":\"J2\",\"JobName\":\"出纳\"}]}}",
				cb -> new ConnectReq().SearchReq(app, cb, "会计", "1", "", "320100", "", "", 2, 10, "", ""));
		assertTrue(result.isSuccess());
		assertEquals(23, result.getCount());
		assertEquals(3, result.getTotalPage());
		assertEquals("出纳", ((SearchVO) result.getList().get(1)).getJobName());
		// The body is the failure message. The pairs must appear in this order, and the Chinese
		// keyword survives because the handler decodes it as UTF-8.
		assertTrue(body, body.contains("KeyWord=会计&KeyType=1&AreaCode=320100&Page=2&PageNum=10"));
		assertTrue(!body.contains("IndustryCode") && !body.contains("Range"));
	}

	@Test
	public void anEmptyPageIsNoResultAndACompanyWithNoJobsAnEmptyList() {
		// A reply whose List is empty gives the callback null. A PossessReq reply with no List key
		// at all instead gives an empty list, and the two cases differ.
		assertNull(call("{\"Code\":0,\"Msg\":\"\",\"Result\":{\"Count\":0,\"NowPage\":1,\"PageNum\":20,\"TotalPage\":0,\"List\":[]}}",
				cb -> new InfoReq().GetInfoList(app, cb, "10", "", 1, 20)));
		ModelResult jobs = call("{\"Code\":0,\"Msg\":\"\",\"Result\":{\"Count\":0,\"NowPage\":1,\"PageNum\":10,\"TotalPage\":0}}",
				cb -> new ConnectReq().PossessReq(app, cb, "3", "C01", "1", "10"));
		assertTrue(jobs.getList().isEmpty());
	}

	@Test
	public void beanReplyIsTheFirstItem() {
		ModelResult result = call("{\"Code\":0,\"Msg\":\"\",\"Result\":{\"Title\":\"招聘会\",\"Content\":\"5pel5pyf\"}}",
				cb -> new InfoReq().GetInfoData(app, cb, "I1"));
		assertEquals("招聘会", ((InfoDataVO) result.get()).getTitle());
	}

	@Test
	public void failedReplyGivesTheCallbackNull() {
		// A nonzero Code gives the callback null even though Result is present. The body still
		// carries the Version pair.
		assertNull(call("{\"Code\":5,\"Msg\":\"系统忙\",\"Result\":{}}", cb -> new UserModuleReq().UpdateReq(app, cb)));
		assertTrue(body.contains("Version=2.0.4"));
	}
}
