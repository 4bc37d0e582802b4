/*
 * Declares the HTTP endpoints the app calls through Retrofit, for the customer side (paths under
 * api/ and index/) and the rider side (paths under rider/). Every method returns an RxJava
 * Observable of UserResultEntry. It is typed with the payload class when the caller reads data,
 * and left raw when only the status matters. Nothing is sent until the Observable is subscribed.
 * Form-encoded methods put each @Field or map entry in the request body. TOKEN and TIMESTAMP
 * headers are added to each request by CustomIntercept in the client that RetrofitUtils builds.
 */
package com.nordaro.tcfeiren.retrofit;

import com.nordaro.tcfeiren.bean.AddressBean;
import com.nordaro.tcfeiren.bean.GoodsItemsEntry;
import com.nordaro.tcfeiren.bean.LocationBean;
import com.nordaro.tcfeiren.bean.OrderIdEntry;
import com.nordaro.tcfeiren.bean.OrderSucessBean;
import com.nordaro.tcfeiren.bean.PayEntry;
import com.nordaro.tcfeiren.bean.PriceEntry;
import com.nordaro.tcfeiren.bean.QishouAllTaskBean;
import com.nordaro.tcfeiren.bean.QishouIndexEntry;
import com.nordaro.tcfeiren.bean.QishouLocationEntry;
import com.nordaro.tcfeiren.bean.QishouOrderEntry;
import com.nordaro.tcfeiren.bean.QsLocation;
import com.nordaro.tcfeiren.bean.RecentOrderBean;
import com.nordaro.tcfeiren.bean.ResultToken;
import com.nordaro.tcfeiren.bean.TaskFinishBean;
import com.nordaro.tcfeiren.bean.TaskStatusBean;
import com.nordaro.tcfeiren.bean.UpdateBean;
import com.nordaro.tcfeiren.bean.UserInfoBean;
import com.nordaro.tcfeiren.bean.UserResultEntry;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * A leading slash resolves the path from the host root, not from the base URL's own path. The
     * base URL in RetrofitUtils has no path, so this makes no difference today, but a path added
     * there would be skipped for this route and the other slash-prefixed ones.
     */
    @FormUrlEncoded
    @POST("/api/user/pwdLogin")
    Observable<UserResultEntry> userdoLogin(@Field("mobile")String mobile,
                                            @Field("deviceId") String deviceId,
                                            @Field("password") String password,
                                            @Field("clientid") String clientid);

    @FormUrlEncoded
    @POST("api/user/sendMsg")
    Observable<UserResultEntry> sendMessageCode(@Field("mobile") String mobile,
                                          @Field("type") String type);

    /**
     * The whole form comes from the map, so the caller decides the field names; Retrofit rejects a
     * null map, or a null key or value, with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("api/user/msgLogin")
    Observable<UserResultEntry> codedoLogin(@FieldMap Map<String,Object> body);

    /**
     * Same map-driven form as codedoLogin, posted to the third-party registration route.
     */
    @FormUrlEncoded
    @POST("api/user/oauthRegister")
    Observable<UserResultEntry> thirddoLogin(@FieldMap Map<String,Object> body);

    @FormUrlEncoded
    @POST("/api/user/oauth")
    Observable<UserResultEntry> isBindPhoneNumber(@Field("openId") String openId,
                                                  @Field("deviceId") String deviceId,
                                                  @Field("type") String type,
                                                  @Field("clientid")String clientId);

    @FormUrlEncoded
    @POST("api/user/msgRegister")
    Observable<UserResultEntry> msgRegister(@FieldMap Map<String,Object> body);

    /**
     * Unlike the other map methods, this one takes String values only.
     */
    @FormUrlEncoded
    @POST("api/user/setPwd")
    Observable<UserResultEntry> setPwd(@FieldMap Map<String,String> body);

    @FormUrlEncoded
    @POST("api/user/findPwd")
    Observable<UserResultEntry> findPwd(@FieldMap Map<String,Object> body);

    /**
     * GET with no parameters; the data payload is deserialized as a list of AddressBean.
     */
    @GET("api/index/address")
    Observable<UserResultEntry<ArrayList<AddressBean>>> getCommonAddress();

    /**
     * The TOKEN and TIMESTAMP passed here are replaced by CustomIntercept, whose header() call
     * overwrites any existing value of the same name.
     */
    @GET("api/ucenter/getUser")
    Observable<UserResultEntry<UserInfoBean>> getUserInfo(@Header("TOKEN")String token,@Header("TIMESTAMP")String timestamp);

    /**
     * Version check as a GET; checkVersions below hits a different route by POST and sends a type
     * field.
     */
    @GET("/index/version/index")
    Observable<UserResultEntry<UpdateBean>> checkVersion();

    @FormUrlEncoded
    @POST("/index/version/update")
    Observable<UserResultEntry<UpdateBean>> checkVersions(@Field("type") String type);

    /**
     * 展示当前区域的快递员位置
     * @param areaId
     * @param lng
     * @param lat
     * @return
     */
    @FormUrlEncoded
    @POST("api/index/getAroundRider")
    Observable<UserResultEntry<ArrayList<QishouLocationEntry>>> getAroundRider(@Field("areaId")String areaId, @Field("lng")double lng, @Field("lat")double lat);

    /**
     * 获取当前正确的区域id
     * @param lng
     * @param lat
     * @param areaId
     * @return
     */
    @FormUrlEncoded
    @POST("/rider/index/getLocation")
    Observable<UserResultEntry> getLocation(@Field("lng")String lng, @Field("lat")String lat, @Field("areaId")String areaId);

    /**
     * Rider-side task lookup; getOrderDetail queries the customer-side api/index/getTask with the
     * same id field but parses a different payload type.
     */
    @FormUrlEncoded
    @POST("rider/index/getTask")
    Observable<UserResultEntry<QishouOrderEntry>> getTask(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/index/getRiderLastLocation")
    Observable<UserResultEntry<QsLocation>> getRiderLastLocation(@Field("id") String id);

    /**
     * Takes the same id as getRiderLastLocation, but the QsLocation payload is parameterized with
     * a list of LocationBean points.
     */
    @FormUrlEncoded
    @POST("api/index/getRiderAllLocation")
    Observable<UserResultEntry<QsLocation<List<LocationBean>>>> getRiderAllLocation(@Field("id") String id);

    /**
     * 最新的订单
     * @return
     */
    @GET("/api/index/getLastTask")
    Observable<UserResultEntry<ArrayList<RecentOrderBean>>> getLastTask();

    /**
     * No parameters are declared, so the only request data are the headers CustomIntercept adds.
     */
    @POST("rider/index/dotaskflag")
    Observable<UserResultEntry<TaskStatusBean>> getTaskStatus();

    @POST("rider/index/getInfo")
    Observable<UserResultEntry<QishouIndexEntry>> getQishouIndexInfo(@Header("TOKEN")String token,@Header("TIMESTAMP") String timestamp);

    @POST("rider/index/dotaskinfo")
    Observable<UserResultEntry<TaskStatusBean>> getTaskInfo();


    @POST("rider/index/alltask")
    Observable<UserResultEntry<List<QishouAllTaskBean>>> getQsAllTask();

    /**
     * Rider login returns a ResultToken payload, unlike the raw customer login in userdoLogin.
     */
    @POST("rider/user/login")
    @FormUrlEncoded
    Observable<UserResultEntry<ResultToken>> riderLogin(@Field("mobile")String mobile,@Field("password")String password,@Field("deviceId")String deviceId,@Field("clientid")String clientid);
    @POST("rider/index/getDetail")
    @FormUrlEncoded
    Observable<UserResultEntry<TaskDetailBean>> getTaskDetailInfo(@Field("id")String id);

    @POST("rider/user/sendMsg")
    @FormUrlEncoded
    Observable<UserResultEntry> riderSendMsg(@Field("mobile") String mobile,@Field("type")String type);

    /**
     * All six arguments are positional Strings in the order mobile, password, deviceId, clientid,
     * code, pMobile, so swapping two of them still compiles.
     */
    @POST("rider/user/register")
    @FormUrlEncoded
    Observable<UserResultEntry<ResultToken>> riderRegister(@Field("mobile")String mobile,@Field("password")String password,@Field("deviceId")String deviceId,@Field("clientid")String clientid,@Field("code")String code,@Field("pMobile")String pMobile);

    @POST("rider/user/setPwd")
    @FormUrlEncoded
    Observable<UserResultEntry<ResultToken>> riderSetPwd(@Field("mobile") String mobile,@Field("password") String password,@Field("deviceId") String deviceId,@Field("clientid")String cid);

    @POST("/rider/user/findPwd")
    @FormUrlEncoded
    Observable<UserResultEntry> riderFindPwd(@Field("mobile")String mobile,@Field("code")String code);

    /**
     * Mixes a form field with explicit headers; as with getUserInfo, the header values are
     * overwritten by the interceptor.
     */
    @POST("rider/index/obtainTask")
    @FormUrlEncoded
    Observable<UserResultEntry> obtainTask(@Field("id") String id,@Header("TOKEN") String token,@Header("TIMESTAMP")String timestamp);

    @POST("api/index/getType")
    @FormUrlEncoded
    Observable<UserResultEntry<ArrayList<GoodsItemsEntry>>> getType(@Field("typeId") int typeId);

    /**
     * km travels as a String, while typeId, duration and goodsId are ints, which Retrofit writes
     * with String.valueOf.
     */
    @POST("api/index/getPrice")
    @FormUrlEncoded
    Observable<UserResultEntry<PriceEntry>> getPrice(@Field("km") String km, @Field("typeId") int typeId, @Field("duration") int duration,@Field("goodsId") int goodsId);

    @FormUrlEncoded
    @POST("api/index/releaseTask")
    Observable<UserResultEntry<OrderIdEntry>> releaseTask(@Field("taskId") String taskId,
                                              @Field("typeId") int typeId,
                                              @Field("goodsId") int goodsId,
                                              @Field("km") String km,
                                              @Field("fromAddress") String fromAdress,
                                              @Field("fromAddressDetail") String fromAdressDetail,
                                              @Field("fromAddressName") String fromAdressName,
                                              @Field("fromAddressMobile") String fromAdressMobile,
                                              @Field("fromLng") String fromLng,
                                              @Field("fromLat") String fromLat,
                                              @Field("provinceId") String privinceId,
                                              @Field("areaId") String areaId,
                                              @Field("toAddress")String toAdress,
                                              @Field("toAddressDetail")String toAdressDetail,
                                              @Field("toAddressName")String toAdressName,
                                              @Field("toAddressMobile")String toAdressMoblie,
                                              @Field("toLng") String toLng,
                                              @Field("toLat") String toLat,
                                              @Field("time") String requestTime,
                                              @Field("goodsPrice") String goodsPrice,
                                              @Field("desc")String desc,
                                              @Field("tip") String tip,
                                              @Field("serve") int serve,
                                              @Field("serviceCost") String serviceCost,
                                              @Field("duration") String duration);

    @POST("api/index/getTask")
    @FormUrlEncoded
    Observable<UserResultEntry<OrderSucessBean.Task>> getOrderDetail(@Field("id") String id);

    @POST("api/index/getRider")
    @FormUrlEncoded
    Observable<UserResultEntry<OrderSucessBean>> getRider(@Field("id") String id);

    /**
     * Coordinates are doubles here, whereas getLocation sends lng and lat as Strings.
     */
    @POST("/api/index/nearbyCollect")
    @FormUrlEncoded
    Observable<UserResultEntry> addAreaCollection(@Field("address") String address,
                                                  @Field("addressDetail") String addressDetail,
                                                  @Field("lng") double lng,
                                                  @Field("lat")double lat,
                                                  @Field("provinceId")String provinceId,
                                                  @Field("areaId")String areaId);

    @FormUrlEncoded
    @POST("/api/index/cancelTask")
    Observable<UserResultEntry> cancelTask(@Field("id") String id,@Field("reason")String reason);
    /**
     * 快递员操作 修改任务的状态
     * @param flag
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("rider/index/setflag")
    Observable<UserResultEntry> setFlag(@Field("flag") int flag,@Field("id") String id);

    /**
     * Takes id as an int, while the other task calls pass ids as Strings.
     */
    @POST("rider/index/open")
    @FormUrlEncoded
    Observable<UserResultEntry> open(@Field("id") int id);

    /**
     * Uses the same rider/index/setflag route as setFlag, adds a code field, and is typed to parse
     * a TaskFinishBean payload. setFlagWithPic instead adds img and reads no payload type.
     */
    @FormUrlEncoded
    @POST("rider/index/setflag")
    Observable<UserResultEntry<TaskFinishBean>> setFlagWithCode(@Field("flag") int flag, @Field("id") String id, @Field("code")String code);

    @FormUrlEncoded
    @POST("rider/index/setflag")
    Observable<UserResultEntry> setFlagWithPic(@Field("flag") int flag, @Field("id") String id, @Field("img")String img);

    /**
     * payWay is sent under the field name payType; the PayEntry payload is parsed from the
     * response.
     */
    @FormUrlEncoded
    @POST("api/pay/dopay")
    Observable<UserResultEntry<PayEntry>> dopay(@Field("id") String id,@Field("payType")String payWay);

    @FormUrlEncoded
    @POST("/api/index/collect")
    Observable<UserResultEntry> commonAddressCollection(@Field("id")int addressId,@Field("flag")int opration);

}
