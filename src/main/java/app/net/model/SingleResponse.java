/*
 * Status-only response; trackDataCount reports one regardless of payload.
 */
package app.net.model;

/**
 * 只有status的response
 */
public class SingleResponse extends ApiResponse {

	@Override public int trackDataCount() {
		//始终为1
		return 1;
	}
}
