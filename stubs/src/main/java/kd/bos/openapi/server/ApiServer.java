/*
 * Stand-in for the host platform's OpenAPI server, the host's part and no more: it loads a JSON
 * data file into the in-memory store (top-level keys are entity names, each a list of records; a
 * nested object is a reference, a nested list an entry), registers the five controllers of
 * kd.scmc.im.webapi and serves each @ApiPostMapping method at POST /<controller value>/<mapping
 * value> on localhost, port from the system property openapi.port (default 8080). Body fields bind
 * to the method's parameters by name and declared type through fastjson; the CustomApiResult goes
 * back as JSON, and an exception that leaves a method as a fail result with its message.
 */
package kd.bos.openapi.server;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.servicehelper.SaveServiceHelper;
import kd.scmc.im.webapi.InvSchemeQueryApiService;
import kd.scmc.im.webapi.PurOrderPushPurInbillApiService;
import kd.scmc.im.webapi.PurOrderPushPurReceiveApiService;
import kd.scmc.im.webapi.PurReceivePushPurInbillApiService;
import kd.scmc.im.webapi.ReceiptNoticePushPurReceiveApiService;

public class ApiServer {

	private static final Log log = LogFactory.getLog(ApiServer.class);

	// 路径 -> {控制器, 方法}
	private static final Map<String, Object[]> ROUTES = new HashMap<>();

	public static void main(String[] args) throws IOException {
		JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
		for (String entityName : data.keySet()) {
			List<DynamicObject> records = new ArrayList<>();
			for (Object record : data.getJSONArray(entityName)) {
				records.add(toDynamicObject(entityName, (JSONObject) record));
			}
			SaveServiceHelper.save(records.toArray(new DynamicObject[0]));
		}

		for (Object controller : new Object[] { new InvSchemeQueryApiService(), new PurOrderPushPurInbillApiService(),
				new PurOrderPushPurReceiveApiService(), new PurReceivePushPurInbillApiService(),
				new ReceiptNoticePushPurReceiveApiService() }) {
			String prefix = "/" + controller.getClass().getAnnotation(ApiController.class).value() + "/";
			for (Method method : controller.getClass().getMethods()) {
				ApiPostMapping mapping = method.getAnnotation(ApiPostMapping.class);
				if (mapping != null) {
					ROUTES.put(prefix + mapping.value(), new Object[] { controller, method });
				}
			}
		}

		int port = Integer.getInteger("openapi.port", 8080);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", ApiServer::handle);
		server.start();
		log.info("OpenAPI 服务已启动: http://localhost:{}/ {}", port, ROUTES.keySet());
	}

	private static DynamicObject toDynamicObject(String entityName, JSONObject values) {
		DynamicObject obj = new DynamicObject(entityName);
		for (Map.Entry<String, Object> field : values.entrySet()) {
			Object value = field.getValue();
			if (value instanceof JSONObject) {
				value = toDynamicObject(field.getKey(), (JSONObject) value);
			} else if (value instanceof JSONArray) {
				DynamicObjectCollection rows = new DynamicObjectCollection();
				for (Object row : (JSONArray) value) {
					rows.add(toDynamicObject(field.getKey(), (JSONObject) row));
				}
				value = rows;
			}
			obj.set(field.getKey(), value);
		}
		return obj;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Object[] route = ROUTES.get(exchange.getRequestURI().getPath());
		if (route == null || !"POST".equals(exchange.getRequestMethod())) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] response = JSON.toJSONString(invoke(route[0], (Method) route[1], exchange))
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, response.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(response);
		}
	}

	private static Object invoke(Object controller, Method method, HttpExchange exchange) {
		try {
			JSONObject body = JSON.parseObject(exchange.getRequestBody(), JSONObject.class);
			Parameter[] parameters = method.getParameters();
			Object[] args = new Object[parameters.length];
			for (int i = 0; i < parameters.length; i++) {
				args[i] = body == null ? null : body.getObject(parameters[i].getName(), parameters[i].getParameterizedType());
			}
			return method.invoke(controller, args);
		} catch (Exception e) {
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			log.error("接口调用异常: {}", cause.toString());
			return CustomApiResult.fail("SYSTEM_ERROR", cause.getMessage());
		}
	}
}
