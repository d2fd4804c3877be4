package com.ss.android.homed.api.network;

import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.request.Transformer;
import com.ss.android.homed.api.result.ApiResult;

/**
 * A builder-style request: setters return the request so calls can be chained.
 */
public interface NetworkRequest<Result> {

	String getUrl();

	/**
	 * 拼接查询参数
	 *
	 * @param key   参数名字
	 * @param value 参数值
	 * @return NetworkRequest
	 */
	NetworkRequest<Result> addQuery(String key, String value);

	/**
	 * 拼接POST参数
	 *
	 * @param key   参数名字
	 * @param value 参数值
	 * @return NetworkRequest
	 */
	NetworkRequest<Result> addField(String key, String value);

	/**
	 * 添加请求头
	 *
	 * @param name  请求头名称
	 * @param value 请求头的值
	 * @return NetworkRequest
	 */
	NetworkRequest<Result> addHeader(String name, String value);

	/**
	 * Unlike addHeader, meant to set a single value for the name rather than add another.
	 */
	NetworkRequest<Result> setHeader(String name, String value);

	/**
	 * 设置POST请求数据数据
	 *
	 * @param body 二进制byte数据
	 * @return NetworkRequest
	 */
	NetworkRequest<Result> setBody(byte[] body);

	com.ss.android.socialbase.basenetwork.c.ResponseBody2 getExecutor();

	/**
	 * 设置是否走http缓存
	 *
	 * @param cacheable 是否走缓存
	 * @return NetworkRequest
	 */
	NetworkRequest setCacheable(boolean cacheable);

	/**
	 * 设置是否拼接公共参数（默认拼接）
	 *
	 * @param need 是否拼接
	 * @return NetworkRequest
	 */
	NetworkRequest<Result> setNeedCommonParams(boolean need);

	/**
	 * 执行请求
	 *
	 * @param transformer 把String转换成结果的实现
	 * @param callback    请求结果的回调
	 */
	void execute(Transformer<String, ApiResult<Result>> transformer, ResultCallback<Result> callback);

	/**
	 * 执行请求
	 *
	 * @param parser   结果对象的类型
	 * @param callback 请求结果的回调
	 */
	void execute(Class<Result> parser, ResultCallback<Result> callback);

	/**
	 * 执行请求
	 *
	 * @param transformer 把String转换成结果的实现
	 * @return Result 返回对象
	 */
	ApiResult<Result> execute(Transformer<String, ApiResult<Result>> transformer);

	/**
	 * 执行请求
	 *
	 * @param parser 结果对象的类型
	 * @return Result 返回对象
	 */
	ApiResult<Result> execute(Class<Result> parser);

	/**
	 * 返回String的请求结果
	 */
	String getBodyText() throws Exception;

	/**
	 * 返回String的错误请求结果
	 */
	String getErrorText() throws Exception;

	NetworkRequest setUrl(String url);

	/**
	 * copy, reset and build return raw NetworkRequest, so the Result type parameter is lost for
	 * chained calls.
	 */
	NetworkRequest copy();
	NetworkRequest reset();

	NetworkRequest build();

	/**
	 * intercept takes the body text and returns the body to use in its place.
	 */
	interface RequestInterceptor<Result> {
		String intercept(NetworkRequest<Result> request, String body);

		void onIntercept(NetworkRequest<Result> request);
	}

	/**
	 * Decides from a parsed result whether it meets a condition the caller checks.
	 */
	interface ResponsePredicate<Result> {
		boolean test(ApiResult<Result> apiResult);
	}

}
