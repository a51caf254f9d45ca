/*
 * Holds a response body, headers and a success flag; only the body has a setter, so headers stay
 * null and success stays false.
 */
package unnamed;

import java.util.List;

import org.apache.http.Header;

public final class HttpResult {
	private String body;
	private List<Header> headers;
	private boolean success;
	
	public final String getBody() {
		return body;
	}
	public final void setBody(String body) {
		this.body = body;
	}
	public final List<Header> getHeaders() {
		return headers;
	}
	public final boolean isSuccess() {
		return success;
	}
}
