package com.dortefen.configcenter.http;

import com.dortefen.configcenter.bean.ConfigBean;

import io.reactivex.functions.Function;

/**
 * 用于获取module配置信息
 */
public class HttpMethod$HttpResultFunl
    implements Function<ConfigBean, ConfigBean.DataBean>
{
	final HttpMethod this$0;

	public HttpMethod$HttpResultFunl(HttpMethod httpmethod)
	{
		super();
		this$0 = httpmethod;
	}

	/**
	 * Shared by the four module and full-config requests. Nonzero codes throw instead of returning
	 * data.
	 */
	public ConfigBean.DataBean apply(ConfigBean configBean)
		throws Exception
	{
		int code = configBean.getCode();
		if(configBean.getCode() != 0)
			this$0.throwException(code);
		return configBean.getData();
	}
}
