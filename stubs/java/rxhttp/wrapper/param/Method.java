// Stand-in for the RxHttp library (not served): the HTTP methods of a param.
package rxhttp.wrapper.param;

public enum Method {
    /**
     * RxHttp's own enum also has HEAD, PUT, PATCH and DELETE.
     */
    GET, POST
}
