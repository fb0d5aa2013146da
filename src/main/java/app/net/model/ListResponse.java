/*
 * Response whose payload is a list, as filled by ListParser.
 */
package app.net.model;

import java.util.List;

public class ListResponse<D> extends ApiResponse<List<D>> {
}
