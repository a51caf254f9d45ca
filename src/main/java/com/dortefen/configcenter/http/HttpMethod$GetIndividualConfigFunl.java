package com.dortefen.configcenter.http;

import com.dortefen.configcenter.bean.IndividualConfigBean;

import io.reactivex.functions.Function;

/**
 * 用于获取个性化配置信息
 */
public class HttpMethod$GetIndividualConfigFunl
implements Function<IndividualConfigBean, IndividualConfigBean.DataBean> 
{
	final HttpMethod this$0;
	
	public HttpMethod$GetIndividualConfigFunl(HttpMethod httpmethod)
	{
		super();
		this$0 = httpmethod;
	}

	/**
	 * Returns the data only for code 0. Any other code is turned into an ApiException.
	 */
	public IndividualConfigBean.DataBean apply(IndividualConfigBean configBean)
		throws Exception
	{
		int code = configBean.getCode();
		if(configBean.getCode() != 0)
			this$0.throwException(code);
		return configBean.getData();
	}
}
