/*
 * Parser for status-only responses; it only supplies the bean and relies on the base envelope
 * parsing.
 */
package app.net.parser;

import app.net.model.SingleResponse;

/**
 * 常规结构解析器，后端结构如下：
 * {
 * "ec":200, //错误码
 * "em":”成功”, //错误信息
 * }
 */
public class SingleParser extends ApiParser<SingleResponse> {

	@Override protected SingleResponse createBean() {
		return new SingleResponse();
	}
}
