package com.dortefen.configcenter.http;

import com.dortefen.configcenter.bean.AddIndividualConfigBean;

import io.reactivex.functions.Function;

/**
 * 用于增加个性化配置信息
 */
public class HttpMethod$AddIndividualConfigFunl
implements Function<AddIndividualConfigBean, AddIndividualConfigBean.DataBean> 
{
	final HttpMethod this$0;
	
	public HttpMethod$AddIndividualConfigFunl(HttpMethod httpmethod)
	{
		super();
		this$0 = httpmethod;
	}

	/**
	 * A nonzero code always throws through throwException, so data is returned only when the code
	 * is 0.
	 */
	public AddIndividualConfigBean.DataBean apply(AddIndividualConfigBean configBean)
		throws Exception
	{
		int code = configBean.getCode();
		if(configBean.getCode() != 0)
			this$0.throwException(code);
		return configBean.getData();
	}
}
