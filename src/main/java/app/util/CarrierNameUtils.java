/*
 * Resolves the SIM's operator code, the MCC followed by the MNC, to a readable carrier name on
 * Android, and keeps the answer in two public static stores. The entry point is getCarrierName. It
 * reads the code from TelephonyManager, passes it to lookupCarrierName and stores the result in
 * carrierName, so that later calls return it without asking the system again. lookupCarrierName
 * first looks in the shared carrierCache map. It then seeds the MCC 460 names through
 * initChinaCarrierMap, searches three embedded JSON tables in a fixed order through findJsonValue,
 * and finally falls back to getOperatorName, which asks the system. Seeding only happens while
 * carrierCache is still empty, so it must run before any other entry is put into that map.
 * findJsonValue and lookupCarrierName both write to the same map.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/***********************************************************************
 * 说    明:  运营商名称查询工具
 ***********************************************************************/
public abstract class CarrierNameUtils {

    /**
     * 运营商名称缓存
     */
    public static String carrierName;

    /**
     * 运营商代码（MCC+MNC）到运营商名称的缓存
     */
    public static final HashMap carrierCache = new HashMap();


    /**
     * 返回运营商的名称
     *
     * @param context 上下文
     * @return 运营商名称，获取失败时返回上次缓存的值
     */
    public static String getCarrierName(Context context) {
        // Everything below sits inside this outer try. An Exception that escapes the inner catch,
        // or an Error thrown anywhere in the query, is logged, and the method still reaches its
        // final return. The caller therefore gets a name, the fixed "未知", an empty string or null,
        // rather than an exception from the query or the lookup. Example: on the first call with a
        // ready SIM reporting "46000", the field is null. The inner block runs and stores the
        // seeded name, and every later call skips straight to the final return with that name.
        try {
            // Once carrierName holds a real name, the telephony service is never queried again for
            // the life of the process. A later SIM change is not seen unless something resets the
            // public field. A stored "未知" (SIM not ready) is asked again on the next call.
            if (TextUtils.isEmpty(carrierName) || "未知".equals(carrierName)) {
                // The inner try keeps failures of the query apart from the outer guard. An
                // Exception raised here is logged with its stack trace and skips the assignment
                // below. One example is an exception from getSimOperator. Another is the second
                // throw from lookupCarrierName's fallback call when tm fails twice. Because
                // carrierName keeps its earlier value, the condition above lets the next call try
                // again as long as the field is still empty or "未知". A field that already holds a
                // real name is never touched by a failure here.
                try {
                    // A null context throws here. The inner catch logs it, and the method falls
                    // through to return the current field value.
                    TelephonyManager telephonyManager = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    // getSystemService may return null. Then nothing is stored and the current
                    // field value is returned.
                    if (telephonyManager != null) {
                        // This call runs on every attempt while carrierName is still empty, not
                        // only on the first.
                        com.bumptech.glide.AnalyticsLog.info("DataUtils", "CdpData getCarrier");
                        // getSimOperator gives the MCC followed by the MNC as one digit string.
                        // Examples are "46000" (MCC 460, MNC 00) or a six-digit form such as
                        // "310260" when the MNC has three digits. Every lookup below matches the
                        // whole string exactly.
                        String operator = telephonyManager.getSimOperator();
                        // An empty operator string leaves carrierName untouched, so a later call
                        // tries again. This call then falls through to the final return, which
                        // gives the field as it stands. The field is null until some name has been
                        // stored.
                        if (!TextUtils.isEmpty(operator)) {
                            // The result is stored even when it is empty. An empty result leaves
                            // the field empty, so the next call tries again, and lookupCarrierName
                            // asks the system again for a code it could not name.
                            carrierName = lookupCarrierName(operator, telephonyManager);
                            // Only a successful lookup returns early. Every other path reaches the
                            // final return and yields whatever was stored before.
                            return carrierName;
                        }
                    }
                } catch (Exception e) {
                    // Any Exception from the query or the lookup is logged, and the previous value
                    // of carrierName is returned rather than a failure. Errors are not caught by
                    // this clause and go to the outer Error handler.
                    com.bumptech.glide.AnalyticsLog.printStackTrace(e);
                }
            }
        } catch (Exception e) {
            // Reached only by an Exception thrown outside the inner try, such as one raised by the
            // logging call in the inner catch.
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        } catch (Error e) {
            // An Error from anywhere inside, including the inner block, ends up here. It is logged
            // by its text only, and the previous value of carrierName is returned.
            com.bumptech.glide.AnalyticsLog.info("DataUtils", "Error is " + e.toString());
        }
        // Every failure path and the empty-operator path end here. Callers get the last stored
        // name, or null if none was ever stored, and must handle null.
        return carrierName;
    }


    /**
     * 单独获取运营商名称
     *
     * @param tm 电话管理器
     * @return 运营商名称
     */
    public static String getOperatorName(TelephonyManager tm) {
        // getSimCarrierIdName exists from API level 28 (Android 9), and the version check keeps
        // older devices from calling it. The carrier-id name is tried before the SIM state is
        // checked. On API 28 and later, a non-empty name is therefore returned even when the state
        // is not READY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Reading the carrier-id name first means that, on these versions, the system's own
            // carrier name wins over the SIM-provided name from getSimOperatorName. In this class,
            // getOperatorName is called only from lookupCarrierName. That happens when no table
            // and no seeded entry has the code, when the code is empty, or after an error. A name
            // returned from this branch is therefore what gets cached under a code the tables do
            // not know.
            CharSequence carrierIdName = tm.getSimCarrierIdName();
            // The carrier-id name may be null or empty when the carrier is not known.
            // TextUtils.isEmpty covers both, and either case falls through to the SIM state check.
            if (!TextUtils.isEmpty(carrierIdName)) {
                // The CharSequence is turned into a String so that it matches the return type.
                // This also matters because lookupCarrierName may store the value in carrierCache,
                // and the (String) cast on a later cache read expects every stored value to be a
                // String.
                String simCarrierIdName = carrierIdName.toString();
                // The emptiness test is repeated on the String form. Only a non-empty String
                // leaves the method here. Otherwise control falls through to the SIM state test
                // below, just as when the carrier-id name was missing.
                if (!TextUtils.isEmpty(simCarrierIdName)) {
                    // A name returned here is neither empty nor "未知". lookupCarrierName therefore
                    // stores it under the operator code it was asked about. For the rest of the
                    // process, lookups of that code are answered from carrierCache without calling
                    // the system again.
                    return simCarrierIdName;
                }
            }
        }

        // SIM卡未就绪
        if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            // Any state other than READY, for example an absent or locked SIM, gives this fixed
            // text. lookupCarrierName does not cache it, and getCarrierName asks again next time.
            return "未知";
        }
        // Reached only with a ready SIM. The provider name can still be empty, and that empty
        // string is passed back unchanged.
        return tm.getSimOperatorName();
    }

    /**
     * 获取运营商名称，依次查缓存、内置表和系统接口
     *
     * @param mcc 运营商代码（MCC+MNC）
     * @param tm  电话管理器
     * @return 运营商名称
     */
    public static String lookupCarrierName(String mcc, TelephonyManager tm) {
        // The catch below takes Throwable rather than Exception. So a ClassCastException from
        // reading a non-String value out of the public map, a runtime failure during lookup, or an
        // Error raised inside the lookup all end in the system fallback instead of reaching
        // getCarrierName directly. A JSONException from a malformed table does not arrive here.
        // findJsonValue catches that exception itself and reports a miss, so the search moves on
        // to the next table instead of jumping straight to the system.
        try {
            // carrierCache holds three kinds of entries side by side: the seeded 46xxx names,
            // names found in the JSON tables, and system fallbacks. The cast on return assumes
            // every value is a String. All puts in this class store Strings, but the raw map type
            // does not enforce it, and the field is public.
            if (carrierCache.containsKey(mcc)) {
                // The stored value is returned as it stands; this class stores only names that were
                // found.
                return (String) carrierCache.get(mcc);
            }
            // This emptiness test comes after the cache probe, so a null or empty code never
            // reaches seeding or parsing. It is answered straight from the system and, unlike
            // other codes, is never cached. HashMap accepts a null key, so the earlier containsKey
            // call does not fail on null.
            if (TextUtils.isEmpty(mcc)) {
                // With no code to key on, nothing is cached for this case, and the system is asked
                // on every call.
                return getOperatorName(tm);
            }
            // Seeding happens lazily on the first lookup of a non-empty code, and only while the
            // map is still empty.
            initChinaCarrierMap();
            // The cache is checked a second time because the seeding just above may have added
            // this very code. For example, "46001" is absent on the first lookup, present after
            // seeding, and answered by the final return as "中国联通" without parsing any JSON.
            if (!carrierCache.containsKey(mcc)) {
                // The tables are tried in a fixed order and the first non-empty name wins. A code
                // present in more than one table therefore takes its name from the earliest one.
                // Example: "45412" is found in CHINA_CARRIER and comes back as "China
                // Mobile/Peoples"; the JSON escape turns into a plain slash.
                String name = findJsonValue(CHINA_CARRIER, mcc);
                // An empty result from CHINA_CARRIER sends the search on to NOT_CHINA. Example:
                // "42577" has no entry in CHINA_CARRIER, so findJsonValue returns "". The
                // NOT_CHINA lookup then yields "Hot Mobile/Mirs", which findJsonValue has already
                // cached by the time it returns.
                if (TextUtils.isEmpty(name)) {
                    // The second and third tables are parsed only when the table before gave an
                    // empty result. A code found in CHINA_CARRIER costs one parse; a code found
                    // nowhere costs three.
                    name = findJsonValue(NOT_CHINA, mcc);
                    // Only when NOT_CHINA also misses is the third table parsed. Example: "45500"
                    // is absent from CHINA_CARRIER and NOT_CHINA. This test passes, and
                    // NOT_CHINA_EXTRA supplies "Smartone Mobile", which is then returned and kept
                    // in carrierCache under "45500".
                    if (TextUtils.isEmpty(name)) {
                        // This is the last table searched. Its result is "" when the code is
                        // missing there too, and the test below then hands the choice to the
                        // system.
                        name = findJsonValue(NOT_CHINA_EXTRA, mcc);
                    }
                }
                // The system name is the last resort, used only when none of the three tables has
                // a non-empty entry for this exact string.
                if (TextUtils.isEmpty(name)) {
                    // The system is consulted only for a code found in no table. On API 28 and
                    // later, with a carrier-id name available, that name is used. With a SIM that
                    // is not ready, the result is "未知". With a ready SIM, the result is whatever
                    // getSimOperatorName reports, which may be empty. tm is first touched at this
                    // point on this path. A code found in a table or the seeded map never needs
                    // it.
                    name = getOperatorName(tm);
                }
                // A real name is stored under this code; the fixed "未知" from a SIM that was not
                // ready, or an empty string from the system, is not, so a later lookup of the same
                // code asks the system again.
                if (!TextUtils.isEmpty(name) && !"未知".equals(name)) {
                    // For a table hit, this put repeats the one findJsonValue already made, with
                    // the same value, so the map does not change. The entry that is actually new
                    // here is a name from getOperatorName. Once stored, that system-derived name
                    // answers every later lookup of the same code in this process, because the
                    // first containsKey check returns it before any table or system call.
                    carrierCache.put(mcc, name);
                }
                // The value handed back can be a table name, a system name, "未知" or an empty
                // string. getCarrierName stores whatever comes back in carrierName. Only a real
                // name stops it from querying again on later calls. "未知" and an empty string leave
                // its retry condition true.
                return name;
            }
            // Reached when the seeding step supplied this code.
            return (String) carrierCache.get(mcc);
        } catch (Throwable e) {
            // Only the message is logged here, without a stack trace, unlike the catches in
            // getCarrierName and findJsonValue, which print the trace. The fallback then asks the
            // system for whatever name it has, even if the failure came from a table or a cache
            // read. This result is not cached.
            com.bumptech.glide.AnalyticsLog.info("DataUtils", e.getMessage());
            // The fallback uses tm again, so tm must be non-null whenever a code can reach the
            // system. With a null tm, the earlier call throws, is caught, and then throws again
            // here, leaving this method. When the code is found in the seeded map or a table, tm
            // is never touched.
            return getOperatorName(tm);
        }
    }

    /**
     * 在JSON表中查找运营商名称，找到时写入缓存
     */
    public static String findJsonValue(final String json, final String key) {
        // An empty or null table or key skips parsing and yields "", the same result as a miss.
        // Callers cannot tell bad input from an unknown code.
        if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(key)) {
            // Of the calls in this block, only the JSONObject constructor is declared to throw
            // JSONException, because optString returns "" for a missing key. A caught exception
            // therefore means that the table text as a whole could not be parsed. The key is then
            // reported as missing for this call, whatever entries the table contains.
            try {
                // The table is parsed from text on every call, and the parsed object is not kept.
                // Each new code looked up pays a full parse of every table it reaches.
                JSONObject jsonObject = new JSONObject(json);
                // optString returns an empty string rather than throwing when the key is absent. A
                // miss is told apart from a hit only by the emptiness test below.
                String operator = jsonObject.optString(key);
                // A key that is present with an empty string as its value is treated as a miss,
                // exactly like an absent key. Such an entry would send lookupCarrierName on to the
                // next table, or to the system, rather than stopping at this table.
                if (!TextUtils.isEmpty(operator)) {
                    // A hit is cached here under the same key, so the later put of the same value
                    // in lookupCarrierName leaves the map as it was. Misses are not cached here;
                    // only the final choice made by the caller is.
                    carrierCache.put(key, operator);
                    // Returning right after the put gives the caller a simple signal. A non-empty
                    // result means the key was found and is already in carrierCache, and "" means
                    // it was not. That is the only distinction lookupCarrierName checks before
                    // trying the next source.
                    return operator;
                }
            } catch (JSONException e) {
                // Only JSONException is caught. A malformed table is logged and treated as a miss,
                // and any other exception leaves this method.
                com.bumptech.glide.AnalyticsLog.printStackTrace(e);
            }
        }
        // "" and never null means not found; lookupCarrierName tests it with TextUtils.isEmpty
        // before moving on to the next source.
        return "";
    }

    /**
     * Seeds the MCC 460 codes into the shared cache with Chinese names, which are returned to
     * callers as they stand. It is public, so callers may seed before the first lookup. A call
     * made after anything else has been cached adds nothing.
     */
    public static void initChinaCarrierMap() {
        // The size is read before seeding so that the seed runs at most once per empty map.
        // Example: on the first lookup of a non-empty code, with nothing cached yet, the size is
        // 0. The thirteen entries below are added, and the map size becomes 13. Every later call
        // sees a nonzero size and adds nothing. This still holds if some seeded keys were later
        // removed through the public field, as long as anything at all remains in the map.
        int size = carrierCache.size();
        // Seeding runs only while the shared cache holds no entries at all. Any earlier put makes
        // the size nonzero, and then the 46xxx entries below are never added. That includes a
        // direct call to findJsonValue that finds a key, or any code writing to the public
        // carrierCache. Those codes would then fall through to the JSON tables and finally to the
        // system name.
        if (size == 0) {
            // Each code is listed separately because lookups match the full five-digit string.
            // "46007" finds its entry, but a prefix such as "460" finds nothing.
            carrierCache.put("46000", "中国移动");
            // Each code in this group maps to the same name string as "46000". Example:
            // getSimOperator reports "46002". The first containsKey check in lookupCarrierName
            // misses while the map is empty. This seeding adds the key, and the second check then
            // returns the name without parsing any table or calling tm.
            carrierCache.put("46002", "中国移动");
            carrierCache.put("46007", "中国移动");
            carrierCache.put("46008", "中国移动");

            // A second group of four codes shares one name. A lookup for any of them, such as
            // "46009", is answered at the second containsKey check in lookupCarrierName. It never
            // reaches the JSON tables or the system fallback, as long as the seeding actually ran.
            carrierCache.put("46001", "中国联通");
            carrierCache.put("46006", "中国联通");
            carrierCache.put("46009", "中国联通");
            carrierCache.put("46010", "中国联通");

            // A third group of three codes shares one name. Like the others, these keys only
            // answer lookups of the exact five-digit string. The fallback paths reach them only if
            // seeding ran while the map was empty.
            carrierCache.put("46003", "中国电信");
            carrierCache.put("46005", "中国电信");
            carrierCache.put("46011", "中国电信");

            // This code has its own name and is the only member of its group. A lookup of it takes
            // the same path as the groups above.
            carrierCache.put("46004", "中国卫通");

            // This is the only seeded code whose MNC is 20. Like every seeded key, it is five
            // digits long. A six-digit string that starts with 460 therefore has no seeded entry,
            // and it goes on to the JSON tables and then to the system name.
            carrierCache.put("46020", "中国铁通");
        }
    }

    /**
     * Holds codes under MCC 454 and 455 with English names, and is searched first. Each key is a
     * full MCC+MNC string. In these Java literals, a double backslash before a slash becomes \/ in
     * the JSON text and a plain / after parsing. So "China Mobile\\/Peoples" comes back as "China
     * Mobile/Peoples".
     */
    private static final String CHINA_CARRIER = "{\n" +
            "\t\"45411\": \"China-HongKong Telecom Ltd (CHKTL)\",\n" +
            "\t\"45412\": \"China Mobile\\/Peoples\",\n" +
            "\t\"45413\": \"China Mobile\\/Peoples\",\n" +
            "\t\"45407\": \"China Unicom Ltd\",\n" +
            "\t\"45409\": \"China Motion\",\n" +
            "\t\"45502\": \"China Telecom\",\n" +
            "\t\"45428\": \"China Mobile\\/Peoples\"\n" +
            "}";


    /**
     * Searched second, only when CHINA_CARRIER has no non-empty entry. Keys are five or six
     * digits. A six-digit key such as "311270" matches only that six-digit operator string, never
     * its five-digit prefix. Values come back exactly as parsed: trailing spaces are kept, as in
     * "AAPT Ltd. ", and &amp; stays as those five characters because JSON does not decode HTML
     * entities. Some MCC 454 codes also sit here. The whole string must stay valid JSON, because
     * one malformed entry makes every key in this table miss.
     */
    private static final String NOT_CHINA = "{\n" +
            "\t\"334040\": \"AT&amp;T\\/IUSACell\",\n" +
            "\t\"42577\": \"Hot Mobile\\/Mirs\",\n" +
            "\t\"45417\": \"Vodafone\\/SmarTone\",\n" +
            "\t\"44032\": \"NTT Docomo\",\n" +
            "\t\"24802\": \"Radiolinja Eesti\",\n" +
            "\t\"376352\": \"IslandCom Communications Ltd.\",\n" +
            "\t\"74000\": \"MOVISTAR\\/OteCel\",\n" +
            "\t\"44040\": \"SoftBank Mobile Corp\",\n" +
            "\t\"40411\": \"Sterling Cellular Ltd.\",\n" +
            "\t\"25092\": \"Printelefone\",\n" +
            "\t\"50506\": \"H3G Ltd.\",\n" +
            "\t\"44009\": \"NTT Docomo\",\n" +
            "\t\"25568\": \"Beeline\",\n" +
            "\t\"22001\": \"Telenor\\/Mobtel\",\n" +
            "\t\"35830\": \"Cingular Wireless\",\n" +
            "\t\"311830\": \"Thumb Cellular Limited Partnership\",\n" +
            "\t\"25704\": \"BeST\",\n" +
            "\t\"44017\": \"NTT Docomo\",\n" +
            "\t\"41820\": \"ZAIN\\/Atheer\\/Orascom\",\n" +
            "\t\"50514\": \"AAPT Ltd. \",\n" +
            "\t\"41305\": \"Airtel\",\n" +
            "\t\"23402\": \"O2 Ltd.\",\n" +
            "\t\"29341\": \"Mobitel\",\n" +
            "\t\"44025\": \"NTT Docomo\",\n" +
            "\t\"311270\": \"Verizon Wireless\",\n" +
            "\t\"45418\": \"CSL Ltd.\",\n" +
            "\t\"23410\": \"O2 Ltd.\",\n" +
            "\t\"44033\": \"NTT Docomo\",\n" +
            "\t\"40404\": \"Idea Cellular Ltd.\",\n" +
            "\t\"24803\": \"Tele2 Eesti AS\",\n" +
            "\t\"74001\": \"Claro\\/Port\",\n" +
            "\t\"44041\": \"SoftBank Mobile Corp\",\n" +
            "\t\"40412\": \"Escotel Mobile Communications\",\n" +
            "\t\"26606\": \"CTS Mobile\",\n" +
            "\t\"41805\": \"Asia Cell\",\n" +
            "\t\"41677\": \"Orange\\/Petra\",\n" +
            "\t\"46699\": \"TransAsia\",\n" +
            "\t\"25093\": \"Telecom XXL\",\n" +
            "\t\"311282\": \"Verizon Wireless\",\n" +
            "\t\"50507\": \"Vodafone\",\n" +
            "\t\"30801\": \"Ameris\",\n" +
            "\t\"22002\": \"Telenor\\/Mobtel\",\n" +
            "\t\"404045\": \"Bharti Airtel Limited (Karnataka) (India)\",\n" +
            "\t\"44018\": \"NTT Docomo\",\n" +
            "\t\"23403\": \"Airtel\\/Vodafone\",\n" +
            "\t\"44026\": \"NTT Docomo\",\n" +
            "\t\"45419\": \"HKT\\/PCCW\",\n" +
            "\t\"310740\": \"Telemetrix Inc.\",\n" +
            "\t\"23411\": \"O2 Ltd.\",\n" +
            "\t\"44034\": \"NTT Docomo\",\n" +
            "\t\"40405\": \"Fascel\",\n" +
            "\t\"310460\": \"TMP Corporation\",\n" +
            "\t\"346006\": \"Digicel Ltd.\",\n" +
            "\t\"37650\": \"Digicel\",\n" +
            "\t\"310180\": \"Cingular Wireless\",\n" +
            "\t\"74002\": \"Alegro\\/Telcsa\",\n" +
            "\t\"40413\": \"Barakhamba Sales &amp; Serv.\",\n" +
            "\t\"40277\": \"TashiCell\",\n" +
            "\t\"24804\": \"Top Connect OU\",\n" +
            "\t\"44042\": \"SoftBank Mobile Corp\",\n" +
            "\t\"467193\": \"Sun Net\",\n" +
            "\t\"50508\": \"Railcorp\\/Vodafone\",\n" +
            "\t\"44050\": \"KDDI Corporation\",\n" +
            "\t\"22003\": \"MTS\\/Telekom Srbija\",\n" +
            "\t\"21601\": \"Pannon\\/Telenor\",\n" +
            "\t\"50516\": \"Victorian Rail Track Corp. (VicTrack)\",\n" +
            "\t\"44019\": \"NTT Docomo\",\n" +
            "\t\"311271\": \"Verizon Wireless\",\n" +
            "\t\"50524\": \"Advanced Comm Tech Pty.\",\n" +
            "\t\"44027\": \"NTT Docomo\",\n" +
            "\t\"41830\": \"Orascom Telecom\",\n" +
            "\t\"23412\": \"Railtrack Plc\",\n" +
            "\t\"44035\": \"NTT Docomo\",\n" +
            "\t\"65301\": \"SwaziTelecom\",\n" +
            "\t\"302320\": \"mobilicity\",\n" +
            "\t\"23420\": \"H3G Hutchinson\",\n" +
            "\t\"90111\": \"InMarSAT\",\n" +
            "\t\"73601\": \"Viva\\/Nuevatel\",\n" +
            "\t\"40414\": \"Spice\",\n" +
            "\t\"311283\": \"Verizon Wireless\",\n" +
            "\t\"376050\": \"Digicel TCI Ltd\",\n" +
            "\t\"20201\": \"Cosmote\",\n" +
            "\t\"334030\": \"Movistar\\/Pegaso\",\n" +
            "\t\"44051\": \"KDDI Corporation\",\n" +
            "\t\"40422\": \"Idea Cellular Ltd.\",\n" +
            "\t\"50509\": \"Airnet Commercial Australia Ltd..\",\n" +
            "\t\"366020\": \"Cingular Wireless\\/Digicel\",\n" +
            "\t\"44043\": \"SoftBank Mobile Corp\",\n" +
            "\t\"40430\": \"Usha Martin Telecom\",\n" +
            "\t\"41308\": \"H3G Hutchison \",\n" +
            "\t\"44028\": \"NTT Docomo\",\n" +
            "\t\"36251\": \"TELCELL GSM\",\n" +
            "\t\"44036\": \"NTT Docomo\",\n" +
            "\t\"40407\": \"Idea Cellular Ltd.\",\n" +
            "\t\"45429\": \"HKT\\/PCCW\",\n" +
            "\t\"90112\": \"Maritime Communications Partner AS\",\n" +
            "\t\"44044\": \"SoftBank Mobile Corp\",\n" +
            "\t\"73602\": \"Entel Pcs\",\n" +
            "\t\"311260\": \"SLO Cellular Inc \\/ Cellular One of San Luis\",\n" +
            "\t\"65310\": \"Swazi MTN\",\n" +
            "\t\"40415\": \"Aircel Digilink India\",\n" +
            "\t\"26609\": \"eazi telecom\",\n" +
            "\t\"20202\": \"Cosmote\",\n" +
            "\t\"41808\": \"Sanatel\",\n" +
            "\t\"44052\": \"KDDI Corporation\",\n" +
            "\t\"20210\": \"Tim\\/Wind\",\n" +
            "\t\"22005\": \"VIP Mobile\",\n" +
            "\t\"44060\": \"NTT Docomo\",\n" +
            "\t\"311272\": \"Verizon Wireless\",\n" +
            "\t\"50526\": \"Dialogue Communications Pty Ltd\",\n" +
            "\t\"44029\": \"NTT Docomo\",\n" +
            "\t\"90105\": \"Thuraya Satellite\",\n" +
            "\t\"35850\": \"Digicel (St Lucia) Limited\",\n" +
            "\t\"23414\": \"HaySystems\",\n" +
            "\t\"732187\": \"eTb\",\n" +
            "\t\"44037\": \"NTT Docomo\",\n" +
            "\t\"41840\": \"Korek\",\n" +
            "\t\"64901\": \"MTC\",\n" +
            "\t\"90113\": \"Antarctica\",\n" +
            "\t\"23422\": \"Routotelecom\",\n" +
            "\t\"44045\": \"SoftBank Mobile Corp\",\n" +
            "\t\"73603\": \"Tigo\",\n" +
            "\t\"40416\": \"Hexcom India\",\n" +
            "\t\"63001\": \"Vodacom\",\n" +
            "\t\"23430\": \"Everyth. Ev.wh.\\/T-Mobile\",\n" +
            "\t\"20203\": \"OTE Hellenic Telecommunications Organization SA\",\n" +
            "\t\"311284\": \"Verizon Wireless\",\n" +
            "\t\"40424\": \"Idea Cellular Ltd.\",\n" +
            "\t\"310730\": \"United States Cellular Corp.\",\n" +
            "\t\"310450\": \"Northeast Colorado Cellular Inc.\",\n" +
            "\t\"44053\": \"KDDI Corporation\",\n" +
            "\t\"44061\": \"NTT Docomo\",\n" +
            "\t\"310170\": \"AT&amp;T Wireless Inc.\",\n" +
            "\t\"50519\": \"Lycamobile Pty Ltd\",\n" +
            "\t\"64282\": \"Spacetel \\/ Econet \\/ Leo \",\n" +
            "\t\"55201\": \"Palau National Communications Corp. (PNCC) (Palau\",\n" +
            "\t\"23407\": \"Cable and Wireless \",\n" +
            "\t\"364390\": \"Bahamas Telco. Comp.\",\n" +
            "\t\"23415\": \"Vodafone\",\n" +
            "\t\"44038\": \"NTT Docomo\",\n" +
            "\t\"40409\": \"Reliance Telecom Private\",\n" +
            "\t\"64902\": \"Switch\\/Nam. Telec.\",\n" +
            "\t\"90114\": \"AeroMobile\",\n" +
            "\t\"23423\": \"Vectofone Mobile Wifi\",\n" +
            "\t\"44046\": \"SoftBank Mobile Corp\",\n" +
            "\t\"708001\": \"SERCOM\\/CLARO\",\n" +
            "\t\"40417\": \"Aircel\",\n" +
            "\t\"63002\": \"Airtel\\/ZAIN\",\n" +
            "\t\"23431\": \"Everyth. Ev.wh.\\/T-Mobile\",\n" +
            "\t\"29370\": \"Telemach\\/TusMobil\\/VEGA\",\n" +
            "\t\"20204\": \"Organismos Sidirodromon Ellados (OSE)\",\n" +
            "\t\"40425\": \"Aircel\",\n" +
            "\t\"45447\": \"shared by private TETRA systems\",\n" +
            "\t\"44054\": \"KDDI Corporation\",\n" +
            "\t\"44062\": \"NTT Docomo\",\n" +
            "\t\"62101\": \"Visafone\",\n" +
            "\t\"40433\": \"Aircel\",\n" +
            "\t\"311273\": \"Verizon Wireless\",\n" +
            "\t\"70401\": \"Claro\",\n" +
            "\t\"23408\": \"OnePhone\",\n" +
            "\t\"44070\": \"KDDI Corporation\",\n" +
            "\t\"40441\": \"RPG Cellular\",\n" +
            "\t\"334020\": \"TelCel\\/America Movil\",\n" +
            "\t\"23416\": \"Opal Telecom\",\n" +
            "\t\"44039\": \"NTT Docomo\",\n" +
            "\t\"63510\": \"MTN\\/Rwandacell\",\n" +
            "\t\"64903\": \"Leo \\/ Orascom\",\n" +
            "\t\"23424\": \"Stour Marine\",\n" +
            "\t\"44047\": \"SoftBank Mobile Corp\",\n" +
            "\t\"40418\": \"Reliance Telecom Private\",\n" +
            "\t\"62601\": \"CSTmovel\",\n" +
            "\t\"311285\": \"Verizon Wireless\",\n" +
            "\t\"23432\": \"Everyth. Ev.wh.\\/T-Mobile\",\n" +
            "\t\"20205\": \"Vodafone\",\n" +
            "\t\"25099\": \"BeeLine\\/VimpelCom\",\n" +
            "\t\"311810\": \"Bluegrass Wireless LLC\",\n" +
            "\t\"44055\": \"KDDI Corporation\",\n" +
            "\t\"44063\": \"NTT Docomo\",\n" +
            "\t\"40434\": \"BSNL\",\n" +
            "\t\"311250\": \"Wave Runner LLC\",\n" +
            "\t\"54801\": \"Telecom Cook Islands\",\n" +
            "\t\"70402\": \"TIGO\\/COMCEL\",\n" +
            "\t\"23409\": \"Tismi\",\n" +
            "\t\"44071\": \"KDDI Corporation\",\n" +
            "\t\"40442\": \"Aircel\",\n" +
            "\t\"23417\": \"FlexTel\",\n" +
            "\t\"61201\": \"Comstar\",\n" +
            "\t\"40450\": \"Reliance Telecom Private\",\n" +
            "\t\"21630\": \"T-mobile\\/Magyar\",\n" +
            "\t\"360050\": \"Digicel\",\n" +
            "\t\"23425\": \"Truphone\",\n" +
            "\t\"44048\": \"SoftBank Mobile Corp\",\n" +
            "\t\"52000\": \"Hutch\\/CAT CDMA\",\n" +
            "\t\"708002\": \"Telefonica\\/CELTEL\",\n" +
            "\t\"40419\": \"Escotel Mobile Communications\",\n" +
            "\t\"23433\": \"Everyth. Ev.wh.\\/Orange\",\n" +
            "\t\"732130\": \"Avantel SAS\",\n" +
            "\t\"29364\": \"T-2 d.o.o.\",\n" +
            "\t\"44056\": \"KDDI Corporation\",\n" +
            "\t\"310990\": \"E.N.M.R. Telephone Coop.\",\n" +
            "\t\"20214\": \"CyTa Mobile\",\n" +
            "\t\"44064\": \"NTT Docomo\",\n" +
            "\t\"70267\": \"DigiCell\",\n" +
            "\t\"61701\": \"Orange\\/Cellplus\",\n" +
            "\t\"311274\": \"Verizon Wireless\",\n" +
            "\t\"29001\": \"Tele Greenland\",\n" +
            "\t\"70403\": \"Telefonica\",\n" +
            "\t\"44072\": \"KDDI Corporation\",\n" +
            "\t\"732142\": \"UNE EPM Telecomunicaciones SA ESP\",\n" +
            "\t\"310440\": \"Dobson Cellular Systems\",\n" +
            "\t\"502195\": \"XOX Com Sdn Bhd\",\n" +
            "\t\"23418\": \"Cloud9\\/wire9 Tel.\",\n" +
            "\t\"61202\": \"Atlantik Tel.\\/Moov\",\n" +
            "\t\"45601\": \"Mobitel\\/Cam GSM\",\n" +
            "\t\"44080\": \"KDDI Corporation\",\n" +
            "\t\"310160\": \"T-Mobile\",\n" +
            "\t\"53901\": \"Tonga Communications\",\n" +
            "\t\"23426\": \"Lycamobile\",\n" +
            "\t\"44049\": \"NTT Docomo\",\n" +
            "\t\"52001\": \"AIS\\/Advanced Info Service\",\n" +
            "\t\"374140\": \"LaqTel Ltd.\",\n" +
            "\t\"29501\": \"Swisscom FL AG\",\n" +
            "\t\"23434\": \"Everyth. Ev.wh.\\/Orange\",\n" +
            "\t\"732154\": \"Virgin Mobile Colombia SAS\",\n" +
            "\t\"20207\": \"AMD Telecom SA\",\n" +
            "\t\"40428\": \"Aircel\",\n" +
            "\t\"63005\": \"SuperCell\",\n" +
            "\t\"311286\": \"Verizon Wireless\",\n" +
            "\t\"40451\": \"BSNL\",\n" +
            "\t\"60301\": \"ATM Mobils\",\n" +
            "\t\"40436\": \"Reliance Telecom Private\",\n" +
            "\t\"61702\": \"Mahanagar Telephone\",\n" +
            "\t\"70268\": \"International Telco (INTELCO)\",\n" +
            "\t\"44065\": \"NTT Docomo\",\n" +
            "\t\"23450\": \"Jersey Telecom\",\n" +
            "\t\"44073\": \"KDDI Corporation\",\n" +
            "\t\"40444\": \"Spice\",\n" +
            "\t\"61710\": \"Emtel Ltd\",\n" +
            "\t\"52501\": \"Singtel\",\n" +
            "\t\"44081\": \"KDDI Corporation\",\n" +
            "\t\"62120\": \"Airtel\\/ZAIN\\/Econet\",\n" +
            "\t\"61203\": \"Orange\",\n" +
            "\t\"41845\": \"Mobitel (Iraq-Kurdistan) and Moutiny\",\n" +
            "\t\"23419\": \"PMN\\/Teleware\",\n" +
            "\t\"45602\": \"Smart Mobile\",\n" +
            "\t\"63513\": \"TIGO\",\n" +
            "\t\"23427\": \"Vodafone\",\n" +
            "\t\"334010\": \"NEXTEL\",\n" +
            "\t\"40460\": \"Aircel Digilink India\",\n" +
            "\t\"40452\": \"Reliance Telecom Private\",\n" +
            "\t\"29502\": \"Orange\",\n" +
            "\t\"23435\": \"JSC Ingenicum\",\n" +
            "\t\"44058\": \"NTT Docomo\",\n" +
            "\t\"40429\": \"Aircel\",\n" +
            "\t\"60302\": \"Orascom \\/ DJEZZY\",\n" +
            "\t\"60801\": \"Orange\\/Sonatel\",\n" +
            "\t\"44066\": \"NTT Docomo\",\n" +
            "\t\"311275\": \"Verizon Wireless\",\n" +
            "\t\"61703\": \"Mahanagar Telephone\",\n" +
            "\t\"50571\": \"Telstra Corp. Ltd.\",\n" +
            "\t\"28601\": \"Turkcell\",\n" +
            "\t\"44074\": \"KDDI Corporation\",\n" +
            "\t\"23451\": \"Jersey Telecom\",\n" +
            "\t\"311800\": \"Bluegrass Wireless LLC\",\n" +
            "\t\"52502\": \"Singtel\",\n" +
            "\t\"44082\": \"KDDI Corporation\",\n" +
            "\t\"35001\": \"Telecommunications (Bermuda &amp; West Indies) Ltd (Digicel Bermuda)\",\n" +
            "\t\"61204\": \"Comium\",\n" +
            "\t\"45603\": \"QB\\/Cambodia Adv. Comms.\",\n" +
            "\t\"63514\": \"Airtel\",\n" +
            "\t\"40453\": \"BSNL\",\n" +
            "\t\"44090\": \"SoftBank Mobile Corp\",\n" +
            "\t\"23428\": \"Marthon Telecom\",\n" +
            "\t\"311287\": \"Verizon Wireless\",\n" +
            "\t\"52003\": \"Advanced Wireless Networks\\/AWN\",\n" +
            "\t\"60802\": \"TIGO\\/Sentel GSM\",\n" +
            "\t\"23436\": \"Cable and Wireless Isle of Man\",\n" +
            "\t\"20209\": \"Tim\\/Wind\",\n" +
            "\t\"60303\": \"Oreedo\\/Wataniya \\/ Nedjma \",\n" +
            "\t\"27201\": \"Vodafone Eircell\",\n" +
            "\t\"44067\": \"NTT Docomo\",\n" +
            "\t\"40438\": \"BSNL\",\n" +
            "\t\"50572\": \"Telstra Corp. Ltd.\",\n" +
            "\t\"28602\": \"Vodafone-Telsim\",\n" +
            "\t\"43801\": \"MTS\\/Barash Communication\",\n" +
            "\t\"44075\": \"KDDI Corporation\",\n" +
            "\t\"52503\": \"MobileOne Ltd\",\n" +
            "\t\"310980\": \"AT&amp;T Wireless Inc.\",\n" +
            "\t\"44083\": \"KDDI Corporation\",\n" +
            "\t\"35002\": \"M3 Wireless Ltd\",\n" +
            "\t\"61205\": \"MTN\",\n" +
            "\t\"50201\": \"Art900\",\n" +
            "\t\"45604\": \"Cambodia Advance Communications Co. Ltd (CADCOMMS)\",\n" +
            "\t\"40454\": \"BSNL\",\n" +
            "\t\"35010\": \"DigiCel \\/ Cingular\",\n" +
            "\t\"62130\": \"MTN\",\n" +
            "\t\"310710\": \"Arctic Slope Telephone Association Cooperative Inc.\",\n" +
            "\t\"52004\": \"True Move\\/Orange\",\n" +
            "\t\"36403\": \"Smart Communications\",\n" +
            "\t\"40462\": \"BSNL\",\n" +
            "\t\"23437\": \"Synectiv Ltd.\",\n" +
            "\t\"40470\": \"Hexacom India\",\n" +
            "\t\"310430\": \"GCI Communication Corp.\",\n" +
            "\t\"60803\": \"Expresso\\/Sudatel\",\n" +
            "\t\"27202\": \"Three\\/O2\\/Digifone\",\n" +
            "\t\"310150\": \"AT&amp;T Wireless Inc.\",\n" +
            "\t\"44068\": \"NTT Docomo\",\n" +
            "\t\"311276\": \"Verizon Wireless\",\n" +
            "\t\"36291\": \"SETEL GSM\",\n" +
            "\t\"52020\": \"ACeS Thailand - ACeS Regional Services Co Ltd\",\n" +
            "\t\"374130\": \"Digicel\",\n" +
            "\t\"28603\": \"AVEA\\/Aria\",\n" +
            "\t\"43802\": \"Altyn Asyr\\/TM-Cell\",\n" +
            "\t\"44076\": \"KDDI Corporation\",\n" +
            "\t\"44084\": \"KDDI Corporation\",\n" +
            "\t\"45605\": \"Smart Mobile\",\n" +
            "\t\"61206\": \"OriCell\",\n" +
            "\t\"40455\": \"BSNL\",\n" +
            "\t\"52512\": \"GRID Communications Pte Ltd\",\n" +
            "\t\"44092\": \"SoftBank Mobile Corp\",\n" +
            "\t\"42901\": \"NT Mobile \\/ Namaste\",\n" +
            "\t\"28967\": \"Aquafon\",\n" +
            "\t\"312040\": \"Custer Telephone Cooperative Inc.\",\n" +
            "\t\"52005\": \"Total Access (DTAC)\",\n" +
            "\t\"50210\": \"Digi Telecommunications\",\n" +
            "\t\"29505\": \"Telecom FL1 AG\",\n" +
            "\t\"41001\": \"Mobilink\",\n" +
            "\t\"344030\": \"APUA PCS\",\n" +
            "\t\"40471\": \"BSNL\",\n" +
            "\t\"311288\": \"Verizon Wireless\",\n" +
            "\t\"27203\": \"Meteor Mobile Ltd.\",\n" +
            "\t\"26801\": \"Vodafone\",\n" +
            "\t\"42402\": \"Etisalat\",\n" +
            "\t\"44069\": \"NTT Docomo\",\n" +
            "\t\"27211\": \"Tesco Mobile\\/Liffey Telecom\",\n" +
            "\t\"28604\": \"AVEA\\/Aria\",\n" +
            "\t\"44077\": \"KDDI Corporation\",\n" +
            "\t\"52505\": \"Starhub\",\n" +
            "\t\"41501\": \"MIC1 (Alfa)\",\n" +
            "\t\"44085\": \"KDDI Corporation\",\n" +
            "\t\"45606\": \"Smart Mobile\",\n" +
            "\t\"61207\": \"Aircomm SA\",\n" +
            "\t\"40456\": \"Escotel Mobile Communications\",\n" +
            "\t\"36269\": \"Polycom N.V.\\/ Digicel\",\n" +
            "\t\"50590\": \"Singtel Optus\",\n" +
            "\t\"44093\": \"SoftBank Mobile Corp\",\n" +
            "\t\"40464\": \"BSNL\",\n" +
            "\t\"28968\": \"A-Mobile\",\n" +
            "\t\"50211\": \"MTX Utara\",\n" +
            "\t\"42902\": \"Ncell\",\n" +
            "\t\"29506\": \"CUBIC (Liechtenstein\",\n" +
            "\t\"62140\": \"M-Tel\\/Nigeria Telecom. Ltd.\",\n" +
            "\t\"40472\": \"BSNL\",\n" +
            "\t\"27204\": \"Access Telecom Ltd.\",\n" +
            "\t\"40480\": \"BSNL\",\n" +
            "\t\"42403\": \"DU\",\n" +
            "\t\"311277\": \"Verizon Wireless\",\n" +
            "\t\"40101\": \"Beeline\\/KaR-Tel LLP\",\n" +
            "\t\"23455\": \"Guernsey Telecoms\",\n" +
            "\t\"502151\": \"Baraka Telecom Sdn Bhd\",\n" +
            "\t\"44078\": \"Okinawa Cellular Telephone\",\n" +
            "\t\"338050\": \"DIGICEL\\/Mossel\",\n" +
            "\t\"502198\": \"CelCom\",\n" +
            "\t\"52506\": \"Starhub\",\n" +
            "\t\"25901\": \"Orange\\/Voxtel\",\n" +
            "\t\"44086\": \"KDDI Corporation\",\n" +
            "\t\"62125\": \"Visafone\",\n" +
            "\t\"24001\": \"Telia Mobile\",\n" +
            "\t\"40457\": \"BSNL\",\n" +
            "\t\"311289\": \"Verizon Wireless\",\n" +
            "\t\"44094\": \"SoftBank Mobile Corp\",\n" +
            "\t\"50212\": \"Maxis\",\n" +
            "\t\"41003\": \"UFONE\\/PAKTel\",\n" +
            "\t\"29507\": \"First Mobile AG\",\n" +
            "\t\"40473\": \"BSNL\",\n" +
            "\t\"722070\": \"Movistar\\/Telefonica\",\n" +
            "\t\"50220\": \"Electcoms Wireless Sdn Bhd\",\n" +
            "\t\"52015\": \"ACT Mobile\",\n" +
            "\t\"310690\": \"Keystone Wireless LLC\",\n" +
            "\t\"26803\": \"NOS\\/Optimus\",\n" +
            "\t\"27205\": \"Three\\/H3G\",\n" +
            "\t\"40481\": \"BSNL\",\n" +
            "\t\"350000\": \"Bermuda Digital Communications Ltd (BDC)\",\n" +
            "\t\"52023\": \"Digital Phone Co.\",\n" +
            "\t\"27213\": \"Lycamobile\",\n" +
            "\t\"40102\": \"K-Cell\",\n" +
            "\t\"310700\": \"Cross Valliant Cellular Partnership\",\n" +
            "\t\"27077\": \"Millicom Tango GSM\",\n" +
            "\t\"36430\": \"Bahamas Telco. Comp.\",\n" +
            "\t\"44079\": \"KDDI Corporation\",\n" +
            "\t\"41882\": \"Korek\",\n" +
            "\t\"310420\": \"Cincinnati Bell Wireless LLC\",\n" +
            "\t\"25902\": \"Moldcell\",\n" +
            "\t\"52507\": \"Singtel\",\n" +
            "\t\"310140\": \"GTA Wireless\",\n" +
            "\t\"41503\": \"MIC2\\/LibanCell\\/MTC\",\n" +
            "\t\"24002\": \"H3G Access AB\",\n" +
            "\t\"45608\": \"Metfone\",\n" +
            "\t\"44087\": \"NTT Docomo\",\n" +
            "\t\"40458\": \"BSNL\",\n" +
            "\t\"44095\": \"SoftBank Mobile Corp\",\n" +
            "\t\"40466\": \"BSNL\",\n" +
            "\t\"24010\": \"Spring Mobil AB\",\n" +
            "\t\"50213\": \"CelCom\",\n" +
            "\t\"374120\": \"Bmobile\\/TSTT\",\n" +
            "\t\"41004\": \"ZONG\\/CMPak\",\n" +
            "\t\"42904\": \"Smart Cell\",\n" +
            "\t\"40474\": \"BSNL\",\n" +
            "\t\"23101\": \"Orange\",\n" +
            "\t\"26804\": \"Lycamobile\",\n" +
            "\t\"40482\": \"Escorts Telecom Ltd.\",\n" +
            "\t\"311278\": \"Verizon Wireless\",\n" +
            "\t\"62150\": \"Glo Mobile\",\n" +
            "\t\"36295\": \"EOCG Wireless NV\",\n" +
            "\t\"312030\": \"Cross Wireless Telephone Co.\",\n" +
            "\t\"23457\": \"Sky UK Limited\",\n" +
            "\t\"502152\": \"YES\",\n" +
            "\t\"22200\": \"VOIP Line\",\n" +
            "\t\"21670\": \"Vodafone\",\n" +
            "\t\"25903\": \"IDC\\/Unite \",\n" +
            "\t\"44088\": \"KDDI Corporation\",\n" +
            "\t\"45609\": \"Sotelco\\/Beeline\",\n" +
            "\t\"40459\": \"BSNL\",\n" +
            "\t\"44096\": \"SoftBank Mobile Corp\",\n" +
            "\t\"732111\": \"TIGO\\/Colombia Movil\",\n" +
            "\t\"24011\": \"Lindholmen Science Park AB\",\n" +
            "\t\"40467\": \"Reliance Telecom Private\",\n" +
            "\t\"40475\": \"BSNL\",\n" +
            "\t\"23102\": \"T-Mobile\",\n" +
            "\t\"27207\": \"eircom Ltd\",\n" +
            "\t\"40483\": \"Reliable Internet Services\",\n" +
            "\t\"311490\": \"Sprint Spectrum\",\n" +
            "\t\"732123\": \"Movistar\",\n" +
            "\t\"23458\": \"Manx Telecom\",\n" +
            "\t\"311500\": \"Cambridge Telephone Company Inc.\",\n" +
            "\t\"22201\": \"TIM\",\n" +
            "\t\"21671\": \"UPC Magyarorszag Kft.\",\n" +
            "\t\"25904\": \"Eventis Mobile\",\n" +
            "\t\"311220\": \"United States Cellular Corp.\",\n" +
            "\t\"358110\": \"Cable &amp; Wireless\",\n" +
            "\t\"44089\": \"KDDI Corporation\",\n" +
            "\t\"24004\": \"H3G Access AB\",\n" +
            "\t\"41892\": \"Itisaluna and Kalemat\",\n" +
            "\t\"44097\": \"SoftBank Mobile Corp\",\n" +
            "\t\"45618\": \"MFone\\/Camshin\\/Cellcard\",\n" +
            "\t\"24012\": \"Lycamobile Ltd\",\n" +
            "\t\"40468\": \"Mahanagar Telephone Nigam\",\n" +
            "\t\"41006\": \"Telenor\",\n" +
            "\t\"40476\": \"BSNL\",\n" +
            "\t\"24020\": \"Wireless Maingate AB\",\n" +
            "\t\"23103\": \"4Ka\",\n" +
            "\t\"52018\": \"Total Access (DTAC)\",\n" +
            "\t\"26806\": \"MEO\\/TMN\",\n" +
            "\t\"311279\": \"Verizon Wireless\",\n" +
            "\t\"28988\": \"A-Mobile\",\n" +
            "\t\"722340\": \"Telecom Personal S.A.\",\n" +
            "\t\"502153\": \"Webe\\/Packet One Networks (Malaysia) Sdn Bhd\",\n" +
            "\t\"62160\": \"ETISALAT\",\n" +
            "\t\"310960\": \"Uintah Basin Electronics Telecommunications Inc.\",\n" +
            "\t\"22202\": \"Elsacom\",\n" +
            "\t\"25905\": \"IDC\\/Unite \",\n" +
            "\t\"310680\": \"AT&amp;T Wireless Inc.\",\n" +
            "\t\"22210\": \"Vodafone\",\n" +
            "\t\"24005\": \"Svenska UMTS-N\",\n" +
            "\t\"23475\": \"Inquam Telecom Ltd\",\n" +
            "\t\"44098\": \"SoftBank Mobile Corp\",\n" +
            "\t\"40469\": \"Mahanagar Telephone Nigam\",\n" +
            "\t\"310410\": \"AT&amp;T Wireless Inc.\",\n" +
            "\t\"50216\": \"Digi Telecommunications\",\n" +
            "\t\"24013\": \"Ventelo Sverige AB\",\n" +
            "\t\"41007\": \"Warid Telecom\",\n" +
            "\t\"310130\": \"North Carolina RSA 3 Cellular Tel. Co.\",\n" +
            "\t\"40477\": \"BSNL\",\n" +
            "\t\"23104\": \"T-Mobile\",\n" +
            "\t\"23491\": \"Vodafone\",\n" +
            "\t\"27209\": \"Clever Communications Ltd\",\n" +
            "\t\"26807\": \"NOS\\/Optimus\",\n" +
            "\t\"40485\": \"Reliance Telecom Private\",\n" +
            "\t\"750001\": \"Cable and Wireless South Atlantic Ltd (Falkland Islands\",\n" +
            "\t\"65001\": \"TNM\\/Telekom Network Ltd.\",\n" +
            "\t\"312290\": \"Uintah Basin Electronics Telecommunications Inc.\",\n" +
            "\t\"53943\": \"Shoreline Communication\",\n" +
            "\t\"50588\": \"Localstar Holding Pty. Ltd\",\n" +
            "\t\"24006\": \"Telenor (Vodafone)\",\n" +
            "\t\"23476\": \"BT Group\",\n" +
            "\t\"44099\": \"NTT Docomo\",\n" +
            "\t\"24014\": \"TDC Sverige AB\",\n" +
            "\t\"50217\": \"Maxis\",\n" +
            "\t\"72400\": \"Nextel (Telet)\",\n" +
            "\t\"41008\": \"Instaphone\",\n" +
            "\t\"65501\": \"Vodacom\",\n" +
            "\t\"40478\": \"Idea Cellular Ltd.\",\n" +
            "\t\"24022\": \"Eu Tel AB\",\n" +
            "\t\"23105\": \"Orange\",\n" +
            "\t\"23492\": \"Cable and Wireless \",\n" +
            "\t\"73801\": \"DigiCel\",\n" +
            "\t\"40486\": \"Barakhamba Sales &amp; Serv.\",\n" +
            "\t\"24030\": \"NextGen Mobile Ltd (CardBoardFish)\",\n" +
            "\t\"732101\": \"Comcel S.A. Occel S.A.\\/Celcaribe\",\n" +
            "\t\"722341\": \"Telecom Personal S.A.\",\n" +
            "\t\"40107\": \"Dalacom\\/Altel\",\n" +
            "\t\"502154\": \"Tron\\/Talk Focus Sdn Bhd\",\n" +
            "\t\"65010\": \"Airtel\\/Zain\\/Celtel ltd.\",\n" +
            "\t\"24007\": \"Tele2 Sverige AB\",\n" +
            "\t\"311480\": \"Verizon Wireless\",\n" +
            "\t\"23477\": \"BT Group\",\n" +
            "\t\"64101\": \"Airtel\\/Celtel\",\n" +
            "\t\"24015\": \"Wireless Maingate Nordic AB\",\n" +
            "\t\"50218\": \"U Mobile\",\n" +
            "\t\"72401\": \"Vivo S.A.\\/Telemig \",\n" +
            "\t\"21303\": \"Mobiland\",\n" +
            "\t\"65502\": \"8.ta\",\n" +
            "\t\"40479\": \"CellOne A&amp;N\",\n" +
            "\t\"24023\": \"Infobip Ltd.\",\n" +
            "\t\"23106\": \"O2\",\n" +
            "\t\"73802\": \"Cellink Plus\",\n" +
            "\t\"65510\": \"MTN\",\n" +
            "\t\"41532\": \"Cellis\",\n" +
            "\t\"40487\": \"Escorts Telecom Ltd.\",\n" +
            "\t\"20402\": \"Tele2\",\n" +
            "\t\"64601\": \"Airtel\\/MADACOM\",\n" +
            "\t\"20410\": \"KPN Telecom B.V.\",\n" +
            "\t\"21803\": \"Eronet Mobile\",\n" +
            "\t\"27099\": \"Orange\\/VOXmobile S.A.\",\n" +
            "\t\"722330\": \"Claro\\/ CTI\\/AMX\",\n" +
            "\t\"24008\": \"Telenor (Vodafone)\",\n" +
            "\t\"23478\": \"Wave Telecom Ltd\",\n" +
            "\t\"55280\": \"Palau Mobile Corp. (PMC) (Palau\",\n" +
            "\t\"310950\": \"Unknown\",\n" +
            "\t\"50219\": \"CelCom\",\n" +
            "\t\"24016\": \"42 Telecom AB\",\n" +
            "\t\"72402\": \"TIM\",\n" +
            "\t\"310670\": \"Northstar\",\n" +
            "\t\"64110\": \"MTN Ltd.\",\n" +
            "\t\"24024\": \"Telenor (Vodafone)\",\n" +
            "\t\"72410\": \"Vivo S.A.\\/Telemig \",\n" +
            "\t\"310390\": \"Yorkville Telephone Cooperative\",\n" +
            "\t\"41533\": \"Cellis\",\n" +
            "\t\"63201\": \"GuineTel\",\n" +
            "\t\"40488\": \"Escorts Telecom Ltd.\",\n" +
            "\t\"732102\": \"Movistar\",\n" +
            "\t\"23115\": \"Orange\",\n" +
            "\t\"20403\": \"Voiceworks Mobile BV\",\n" +
            "\t\"502155\": \"Samata Communications Sdn Bhd\",\n" +
            "\t\"310400\": \"Minnesota South. Wirel. Co. \\/ Hickory\",\n" +
            "\t\"64602\": \"Orange\\/Soci\",\n" +
            "\t\"23494\": \"H3G Hutchinson\",\n" +
            "\t\"310120\": \"Sprint Spectrum\",\n" +
            "\t\"22206\": \"Vodafone\",\n" +
            "\t\"354860\": \"Cable &amp; Wireless \",\n" +
            "\t\"311481\": \"Verizon Wireless\",\n" +
            "\t\"50599\": \"Railcorp\\/Vodafone\",\n" +
            "\t\"63701\": \"Telesom \",\n" +
            "\t\"312280\": \"Cellular Network Partnership LLC\",\n" +
            "\t\"24017\": \"Gotalandsnatet AB\",\n" +
            "\t\"72403\": \"TIM\",\n" +
            "\t\"64111\": \"Uganda Telecom Ltd.\",\n" +
            "\t\"22230\": \"RFI Rete Ferroviaria Italiana SpA\",\n" +
            "\t\"24025\": \"Digitel Mobile Srl\",\n" +
            "\t\"72411\": \"Vivo S.A.\\/Telemig \",\n" +
            "\t\"41534\": \"FTML Cellis\",\n" +
            "\t\"312010\": \"Missouri RSA No 5 Partnership\",\n" +
            "\t\"65512\": \"MTN\",\n" +
            "\t\"63202\": \"SpaceTel\",\n" +
            "\t\"20404\": \"Vodafone Libertel\",\n" +
            "\t\"40489\": \"Escorts Telecom Ltd.\",\n" +
            "\t\"64603\": \"Sacel\",\n" +
            "\t\"54001\": \"BREEZE\",\n" +
            "\t\"20412\": \"KPN\\/Telfort\",\n" +
            "\t\"22207\": \"Noverca Italia Srl\",\n" +
            "\t\"21805\": \"M-Tel\",\n" +
            "\t\"62301\": \"Centrafr. Telecom+\",\n" +
            "\t\"63090\": \"Africell\",\n" +
            "\t\"20420\": \"T-mobile\\/former Orange\",\n" +
            "\t\"70601\": \"CLARO\\/CTE\",\n" +
            "\t\"24018\": \"Generic Mobile Systems Sweden AB\",\n" +
            "\t\"72404\": \"TIM\",\n" +
            "\t\"63710\": \"Nationlink\",\n" +
            "\t\"24026\": \"Beepsend\",\n" +
            "\t\"72412\": \"Claro\\/Albra\\/America Movil\",\n" +
            "\t\"41535\": \"Cellis\",\n" +
            "\t\"62801\": \"Libertis S.A.\",\n" +
            "\t\"732103\": \"TIGO\\/Colombia Movil\",\n" +
            "\t\"63203\": \"Orange\",\n" +
            "\t\"20405\": \"Elephant Talk Communications Premium Rate Services Netherlands BV\",\n" +
            "\t\"65521\": \"Cape Town Metropolitan\",\n" +
            "\t\"64604\": \"Telma\",\n" +
            "\t\"54002\": \"bemobile\",\n" +
            "\t\"36439\": \"Bahamas Telco. Comp.\",\n" +
            "\t\"22208\": \"Fastweb SpA\",\n" +
            "\t\"62302\": \"Telecel Centraf. \",\n" +
            "\t\"54010\": \"BREEZE\",\n" +
            "\t\"20421\": \"NS Railinfrabeheer B.V.\",\n" +
            "\t\"311482\": \"Verizon Wireless\",\n" +
            "\t\"70602\": \"Digicel\",\n" +
            "\t\"338020\": \"Cable &amp; Wireless\",\n" +
            "\t\"24019\": \"Mundio Mobile (Sweden) Ltd\",\n" +
            "\t\"72405\": \"Claro\\/Albra\\/America Movil\",\n" +
            "\t\"61401\": \"Orange\\/Sahelc.\",\n" +
            "\t\"65506\": \"Sentech\",\n" +
            "\t\"24027\": \"Fogg Mobile AB\",\n" +
            "\t\"722320\": \"Claro\\/ CTI\\/AMX\",\n" +
            "\t\"41536\": \"MIC2\\/LibanCell\\/MTC\",\n" +
            "\t\"62802\": \"MOOV\\/Telecel\",\n" +
            "\t\"37001\": \"Orange\",\n" +
            "\t\"24035\": \"42 Telecom AB\",\n" +
            "\t\"20406\": \"Mundio\\/Vectone Mobile\",\n" +
            "\t\"310940\": \"Poka Lambro Telco Ltd.\",\n" +
            "\t\"310660\": \"T-Mobile\",\n" +
            "\t\"20414\": \"6GMOBILE BV\",\n" +
            "\t\"310380\": \"AT&amp;T Wireless Inc.\",\n" +
            "\t\"61901\": \"Airtel\\/Zain\\/Celtel\",\n" +
            "\t\"29201\": \"Prima Telecom\",\n" +
            "\t\"62303\": \"Orange\\/Celca\",\n" +
            "\t\"70603\": \"Telemovil\",\n" +
            "\t\"63704\": \"Somafone\",\n" +
            "\t\"72406\": \"Vivo S.A.\\/Telemig \",\n" +
            "\t\"61402\": \"Airtel\\/Zain\\/CelTel\",\n" +
            "\t\"64114\": \"Orange\",\n" +
            "\t\"65507\": \"Cell C\",\n" +
            "\t\"71021\": \"Empresa Nicaraguense de Telecomunicaciones SA (ENITEL)\",\n" +
            "\t\"24028\": \"CoolTEL Aps\",\n" +
            "\t\"22233\": \"PosteMobile SpA\",\n" +
            "\t\"37002\": \"Claro\",\n" +
            "\t\"41537\": \"MIC2\\/LibanCell\\/MTC\",\n" +
            "\t\"62803\": \"Airtel\\/ZAIN\\/Celtel Gabon S.A.\",\n" +
            "\t\"64122\": \"Airtel\\/Warid\",\n" +
            "\t\"29701\": \"Telenor\\/Promonte GSM\",\n" +
            "\t\"24036\": \"ID Mobile\",\n" +
            "\t\"20407\": \"Teleena Holding BV\",\n" +
            "\t\"312270\": \"Cellular Network Partnership LLC\",\n" +
            "\t\"64130\": \"K2 Telecom Ltd\",\n" +
            "\t\"60501\": \"Orange\",\n" +
            "\t\"20415\": \"Ziggo BV\",\n" +
            "\t\"72430\": \"Oi (TNL PCS \\/ Oi)\",\n" +
            "\t\"62304\": \"Nationlink\",\n" +
            "\t\"61902\": \"Tigo\\/Millicom\",\n" +
            "\t\"311483\": \"Verizon Wireless\",\n" +
            "\t\"20423\": \"Aspider Solutions\",\n" +
            "\t\"70604\": \"Telefonica\",\n" +
            "\t\"72407\": \"CTBC\\/Triangulo \",\n" +
            "\t\"61403\": \"MOOV\\/TeleCel\",\n" +
            "\t\"28301\": \"ArmenTel\\/Beeline\",\n" +
            "\t\"22234\": \"BT Italia SpA\",\n" +
            "\t\"24029\": \"Mercury International Carrier Services\",\n" +
            "\t\"72415\": \"Sercontel Cel\",\n" +
            "\t\"37003\": \"TRIcom\",\n" +
            "\t\"41538\": \"MIC2\\/LibanCell\\/MTC\",\n" +
            "\t\"62804\": \"Azur\\/Usan S.A.\",\n" +
            "\t\"71030\": \"Movistar\",\n" +
            "\t\"29702\": \"Monet\\/T-mobile\",\n" +
            "\t\"20408\": \"KPN Telecom B.V.\",\n" +
            "\t\"72423\": \"Vivo S.A.\\/Telemig \",\n" +
            "\t\"60502\": \"TuniCell\\/Tunisia Telecom\",\n" +
            "\t\"63086\": \"Orange RDC sarl\",\n" +
            "\t\"20416\": \"T-Mobile B.V.\",\n" +
            "\t\"72431\": \"Oi (TNL PCS \\/ Oi)\",\n" +
            "\t\"61903\": \"Africel\",\n" +
            "\t\"311460\": \"Fisher Wireless Services Inc.\",\n" +
            "\t\"20424\": \"Private Mobility Nederland BV\",\n" +
            "\t\"28801\": \"Faroese Telecom\",\n" +
            "\t\"70605\": \"INTELFON SA de CV\",\n" +
            "\t\"72408\": \"TIM\",\n" +
            "\t\"61404\": \"Orange\\/Sahelc.\",\n" +
            "\t\"22235\": \"Lycamobile Srl\",\n" +
            "\t\"72416\": \"Brazil Telcom\",\n" +
            "\t\"37004\": \"Trilogy Dominicana S. A.\",\n" +
            "\t\"41539\": \"MIC2\\/LibanCell\\/MTC\",\n" +
            "\t\"28310\": \"Orange\",\n" +
            "\t\"22243\": \"Telecom Italia Mobile SpA\",\n" +
            "\t\"29703\": \"Mtel\",\n" +
            "\t\"20409\": \"Lycamobile Ltd\",\n" +
            "\t\"72424\": \"Amazonia Celular S\\/A\",\n" +
            "\t\"63730\": \"Golis\",\n" +
            "\t\"60503\": \"Oreedo\\/Orascom\",\n" +
            "\t\"27401\": \"Siminn\",\n" +
            "\t\"43002\": \"Etisalat\",\n" +
            "\t\"20417\": \"Intercity Mobile Communications BV\",\n" +
            "\t\"72432\": \"CTBC Celular SA (CTBC)\",\n" +
            "\t\"405034\": \"TATA \\/ Karnataka\",\n" +
            "\t\"61904\": \"Comium\",\n" +
            "\t\"311484\": \"Verizon Wireless\",\n" +
            "\t\"722310\": \"Claro\\/ CTI\\/AMX\",\n" +
            "\t\"28802\": \"Kall GSM\",\n" +
            "\t\"42101\": \"Sabaphone\",\n" +
            "\t\"310650\": \"Jasper\",\n" +
            "\t\"310370\": \"Docomo\",\n" +
            "\t\"310090\": \"Edge Wireless LLC\",\n" +
            "\t\"26001\": \"Polkomtel\\/Plus\",\n" +
            "\t\"22244\": \"WIND (Blu) -\",\n" +
            "\t\"310100\": \"Plateau Telecommunications Inc.\",\n" +
            "\t\"64133\": \"Smile Communications Uganda Ltd\",\n" +
            "\t\"63088\": \"Yozma Timeturns sprl (YTT)\",\n" +
            "\t\"27402\": \"Vodafone\\/Tal hf\",\n" +
            "\t\"20418\": \"UPC Nederland BV\",\n" +
            "\t\"72433\": \"CTBC Celular SA (CTBC)\",\n" +
            "\t\"42601\": \"Batelco\",\n" +
            "\t\"61905\": \"Africel\",\n" +
            "\t\"302780\": \"Sask Tel Mobility\",\n" +
            "\t\"28803\": \"Edge Mobile Sp\\/F\",\n" +
            "\t\"42102\": \"MTN\\/Spacetel\",\n" +
            "\t\"64118\": \"Suretelecom Uganda Ltd\",\n" +
            "\t\"28304\": \"Karabakh Telecom\",\n" +
            "\t\"26002\": \"T-Mobile\\/ERA\",\n" +
            "\t\"65519\": \"Wireless Business Solutions (Pty) Ltd\",\n" +
            "\t\"41201\": \"Afghan Wireless\\/AWCC\",\n" +
            "\t\"29577\": \"Alpmobile\\/Tele2\",\n" +
            "\t\"26010\": \"Sferia\",\n" +
            "\t\"63089\": \"TIGO\\/Oasis\",\n" +
            "\t\"27403\": \"Vodafone\\/Tal hf\",\n" +
            "\t\"72434\": \"CTBC Celular SA (CTBC)\",\n" +
            "\t\"42602\": \"ZAIN\\/Vodafone\",\n" +
            "\t\"311485\": \"Verizon Wireless\",\n" +
            "\t\"27411\": \"NOVA\",\n" +
            "\t\"346140\": \"LIME \\/ Cable &amp; Wirel.\",\n" +
            "\t\"33401\": \"NEXTEL\",\n" +
            "\t\"42103\": \"Yemen Mob. CDMA\",\n" +
            "\t\"41701\": \"Syriatel Holdings\",\n" +
            "\t\"28305\": \"Vivacell\",\n" +
            "\t\"72419\": \"Vivo S.A.\\/Telemig \",\n" +
            "\t\"311170\": \"PetroCom\",\n" +
            "\t\"26003\": \"Orange\\/IDEA\\/Centertel\",\n" +
            "\t\"26011\": \"NORDISK Polska\",\n" +
            "\t\"60506\": \"TuniCell\\/Tunisia Telecom\",\n" +
            "\t\"27404\": \"VIKING\\/IMC\",\n" +
            "\t\"20428\": \"Lancelot BV\",\n" +
            "\t\"33402\": \"TelCel\\/America Movil\",\n" +
            "\t\"42104\": \"HITS\\/Y Unitel\",\n" +
            "\t\"41702\": \"MTN\\/Spacetel\",\n" +
            "\t\"24201\": \"Telenor\",\n" +
            "\t\"54509\": \"Kiribati Frigate\",\n" +
            "\t\"722020\": \"Nextel\",\n" +
            "\t\"26004\": \"Tele2\",\n" +
            "\t\"310920\": \"Get Mobile Inc.\",\n" +
            "\t\"41203\": \"WaselTelecom (WT)\",\n" +
            "\t\"26012\": \"Cyfrowy POLSAT S.A.\",\n" +
            "\t\"310360\": \"Cellular Network Partnership LLC\",\n" +
            "\t\"27405\": \"Vodafone\\/Tal hf\",\n" +
            "\t\"42604\": \"VIVA\",\n" +
            "\t\"311486\": \"Verizon Wireless\",\n" +
            "\t\"24701\": \"Latvian Mobile Phone\",\n" +
            "\t\"352110\": \"Cable &amp; Wireless\",\n" +
            "\t\"33403\": \"Movistar\\/Pegaso\",\n" +
            "\t\"24202\": \"Netcom\",\n" +
            "\t\"63719\": \"HorTel\",\n" +
            "\t\"312530\": \"Sprint Spectrum\",\n" +
            "\t\"302490\": \"WIND\",\n" +
            "\t\"26005\": \"Orange\\/IDEA\\/Centertel\",\n" +
            "\t\"22248\": \"Telecom Italia Mobile SpA\",\n" +
            "\t\"302500\": \"Videotron\",\n" +
            "\t\"26013\": \"Sferia\",\n" +
            "\t\"302220\": \"Telus Mobility\",\n" +
            "\t\"72437\": \"Unicel do Brasil Telecomunicacoes Ltda\",\n" +
            "\t\"41220\": \"Roshan\\/TDCA \",\n" +
            "\t\"24702\": \"Tele2\",\n" +
            "\t\"33404\": \"AT&amp;T\\/IUSACell\",\n" +
            "\t\"61925\": \"Mobitel\",\n" +
            "\t\"23801\": \"TDC Denmark\",\n" +
            "\t\"24203\": \"Teletopia\",\n" +
            "\t\"62199\": \"Starcomms\",\n" +
            "\t\"26006\": \"Play\\/P4\",\n" +
            "\t\"26014\": \"Sferia\",\n" +
            "\t\"348570\": \"Caribbean Cellular\",\n" +
            "\t\"27407\": \"IceCell\",\n" +
            "\t\"311440\": \"Bluegrass Wireless LLC\",\n" +
            "\t\"72438\": \"Claro\\/Albra\\/America Movil\",\n" +
            "\t\"311487\": \"Verizon Wireless\",\n" +
            "\t\"24703\": \"TRIATEL\\/Telekom Baltija\",\n" +
            "\t\"72454\": \"PORTO SEGURO TELECOMUNICACOES\",\n" +
            "\t\"63760\": \"Nationlink\",\n" +
            "\t\"24204\": \"Tele2\",\n" +
            "\t\"23802\": \"Telenor\\/Sonofon\",\n" +
            "\t\"24212\": \"Telenor\",\n" +
            "\t\"26007\": \"Play\\/P4\",\n" +
            "\t\"23810\": \"TDC Denmark\",\n" +
            "\t\"73000\": \"TESAM SA\",\n" +
            "\t\"24220\": \"Jernbaneverket (GSM-R)\",\n" +
            "\t\"26015\": \"Tele2\",\n" +
            "\t\"74401\": \"Hola\\/VOX\",\n" +
            "\t\"27408\": \"Siminn\",\n" +
            "\t\"72439\": \"Nextel (Telet)\",\n" +
            "\t\"722010\": \"Compania De Radiocomunicaciones Moviles SA\",\n" +
            "\t\"310910\": \"Verizon Wireless\",\n" +
            "\t\"40177\": \"Tele2\\/NEO\\/MTS\",\n" +
            "\t\"41230\": \"Etisalat \",\n" +
            "\t\"310350\": \"Mohave Cellular LP\",\n" +
            "\t\"310070\": \"AT&amp;T Wireless Inc.\",\n" +
            "\t\"23803\": \"Mach Connectivity ApS\",\n" +
            "\t\"24205\": \"Network Norway AS\",\n" +
            "\t\"73001\": \"Entel Telefonia Mov\",\n" +
            "\t\"26008\": \"e-Telko\",\n" +
            "\t\"24221\": \"Jernbaneverket (GSM-R)\",\n" +
            "\t\"26016\": \"Mobyland\",\n" +
            "\t\"74402\": \"Claro\\/Hutchison\",\n" +
            "\t\"27409\": \"Amitelo\",\n" +
            "\t\"302760\": \"Public Mobile\",\n" +
            "\t\"311488\": \"Verizon Wireless\",\n" +
            "\t\"52099\": \"True Move\\/Orange\",\n" +
            "\t\"65201\": \"Mascom Wireless (Pty) Ltd.\",\n" +
            "\t\"24705\": \"Bite\",\n" +
            "\t\"24206\": \"ICE Nordisk Mobiltelefon AS\",\n" +
            "\t\"23804\": \"NextGen Mobile Ltd (CardBoardFish)\",\n" +
            "\t\"73002\": \"TELEFONICA\",\n" +
            "\t\"26009\": \"Lycamobile\",\n" +
            "\t\"23812\": \"Lycamobile Ltd\",\n" +
            "\t\"24214\": \"ICE Nordisk Mobiltelefon AS\",\n" +
            "\t\"65701\": \"Eritel\",\n" +
            "\t\"24222\": \"Network Norway AS\",\n" +
            "\t\"26017\": \"Aero2 SP\",\n" +
            "\t\"23820\": \"Telia\",\n" +
            "\t\"74403\": \"Compa\",\n" +
            "\t\"73010\": \"Entel Telefonia\",\n" +
            "\t\"20601\": \"Belgacom\\/Proximus\",\n" +
            "\t\"24706\": \"SIA Rigatta\",\n" +
            "\t\"65202\": \"Orange\",\n" +
            "\t\"311710\": \"Northeast Wireless Networks LLC\",\n" +
            "\t\"311430\": \"RSA 1 Limited Partnership\",\n" +
            "\t\"41240\": \"Areeba\\/MTN\",\n" +
            "\t\"23805\": \"ApS KBUS\",\n" +
            "\t\"24207\": \"Ventelo AS\",\n" +
            "\t\"64301\": \"mCel\",\n" +
            "\t\"63771\": \"Somtel\",\n" +
            "\t\"73003\": \"Claro\",\n" +
            "\t\"21890\": \"BH Mobile\",\n" +
            "\t\"24223\": \"Lycamobile Ltd\",\n" +
            "\t\"26018\": \"AMD Telecom.\",\n" +
            "\t\"74404\": \"Tigo\\/Telecel\",\n" +
            "\t\"35099\": \"CellOne Ltd\",\n" +
            "\t\"63400\": \"Canar Telecom\",\n" +
            "\t\"311489\": \"Verizon Wireless\",\n" +
            "\t\"73011\": \"Celupago SA\",\n" +
            "\t\"20602\": \"SNCT\\/NMBS\",\n" +
            "\t\"24707\": \"SIA Master Telecom\",\n" +
            "\t\"64801\": \"Net One\",\n" +
            "\t\"20610\": \"Mobistar\\/Orange\",\n" +
            "\t\"33409\": \"NEXTEL\",\n" +
            "\t\"22277\": \"IPSE 2000\",\n" +
            "\t\"26034\": \"T-Mobile\\/ERA\",\n" +
            "\t\"310890\": \"Verizon Wireless\",\n" +
            "\t\"64166\": \"i-Tel Ltd\",\n" +
            "\t\"41709\": \"Syriatel Holdings\",\n" +
            "\t\"71201\": \"ICE\",\n" +
            "\t\"24208\": \"TDC Mobil A\\/S\",\n" +
            "\t\"23806\": \"H3G\",\n" +
            "\t\"310900\": \"Cable &amp; Communications Corp.\",\n" +
            "\t\"262n\\/a\": \"Talkline\",\n" +
            "\t\"71073\": \"Claro\",\n" +
            "\t\"73004\": \"Nextel SA\",\n" +
            "\t\"310620\": \"Coleman County Telco \\/Trans TX\",\n" +
            "\t\"310340\": \"Westlink Communications, LLC\",\n" +
            "\t\"73012\": \"Telestar Movil SA\",\n" +
            "\t\"74405\": \"TIM\\/Nucleo\\/Personal\"\n" +
            "}";


    /**
     * Searched last, only for codes with no non-empty entry in the first two tables. The same
     * format rules as NOT_CHINA apply. A key added here is shadowed by the same key in an earlier
     * table, and a syntax error here hides only this table's entries.
     */
    private static final String NOT_CHINA_EXTRA = "{\n" +
            "\t\"63401\": \"ZAIN\\/Mobitel\",\n" +
            "\t\"342050\": \"Digicel\",\n" +
            "\t\"23830\": \"Telia\",\n" +
            "\t\"24708\": \"SIA IZZI\",\n" +
            "\t\"65204\": \"BeMOBILE\",\n" +
            "\t\"26035\": \"PKP Polskie Linie Kolejowe S.A.\",\n" +
            "\t\"71202\": \"ICE\",\n" +
            "\t\"24209\": \"Com4 AS\",\n" +
            "\t\"23807\": \"Mundio Mobile\",\n" +
            "\t\"64303\": \"Movitel\",\n" +
            "\t\"312230\": \"North Dakota Network Company\",\n" +
            "\t\"41250\": \"Etisalat \",\n" +
            "\t\"73005\": \"Nextel SA\",\n" +
            "\t\"62001\": \"MTN\",\n" +
            "\t\"73013\": \"Tribe Mobile SPA\",\n" +
            "\t\"23823\": \"Banedanmark\",\n" +
            "\t\"20468\": \"Unify Mobile\",\n" +
            "\t\"63402\": \"MTN\",\n" +
            "\t\"362951\": \"UTS Wireless\",\n" +
            "\t\"24709\": \"SIA Camel Mobile\",\n" +
            "\t\"33450\": \"AT&amp;T\\/IUSACell\",\n" +
            "\t\"64803\": \"Telecel\",\n" +
            "\t\"54201\": \"Vodafone\",\n" +
            "\t\"26036\": \"Mundio Mobile Sp. z o.o.\",\n" +
            "\t\"62501\": \"CV Movel\",\n" +
            "\t\"20620\": \"Base\\/KPN\",\n" +
            "\t\"71203\": \"Claro\",\n" +
            "\t\"64304\": \"Vodacom\",\n" +
            "\t\"63902\": \"Safaricom Ltd.\",\n" +
            "\t\"73006\": \"Blue Two Chile SA\",\n" +
            "\t\"62002\": \"Vodafone\",\n" +
            "\t\"63782\": \"Somtel\",\n" +
            "\t\"311420\": \"Northwest Missouri Cellular Limited Partnership\",\n" +
            "\t\"73014\": \"Netline Telefonica Movil Ltda\",\n" +
            "\t\"20469\": \"KPN Telecom B.V.\",\n" +
            "\t\"311140\": \"Cross Wireless Telephone Co.\",\n" +
            "\t\"316010\": \"Sprint Spectrum\",\n" +
            "\t\"61101\": \"Orange\\/Sonatel\\/Spacetel\",\n" +
            "\t\"45500\": \"Smartone Mobile\",\n" +
            "\t\"20605\": \"Telenet BidCo NV\",\n" +
            "\t\"64804\": \"Econet\",\n" +
            "\t\"54202\": \"DigiCell\",\n" +
            "\t\"62502\": \"T+ Telecom\",\n" +
            "\t\"71204\": \"Movistar\",\n" +
            "\t\"22288\": \"WIND (Blu) -\",\n" +
            "\t\"63903\": \"Airtel\\/Zain\\/Celtel Ltd.\",\n" +
            "\t\"732020\": \"UNE EPM Telecomunicaciones SA ESP\",\n" +
            "\t\"73007\": \"TELEFONICA\",\n" +
            "\t\"62003\": \"Milicom\\/Tigo\",\n" +
            "\t\"61601\": \"Libercom\",\n" +
            "\t\"25999\": \"IDC\\/Unite \",\n" +
            "\t\"71220\": \"Virtualis\",\n" +
            "\t\"73015\": \"Cibeles Telecom SA\",\n" +
            "\t\"37201\": \"Comcel\",\n" +
            "\t\"45501\": \"C.T.M. TELEMOVEL+\",\n" +
            "\t\"61102\": \"SotelGui\",\n" +
            "\t\"20606\": \"Lycamobile Belgium\",\n" +
            "\t\"310610\": \"Elkhart TelCo. \\/ Epic Touch Co.\",\n" +
            "\t\"342600\": \"LIME\",\n" +
            "\t\"26038\": \"CallFreedom Sp. z o.o.\",\n" +
            "\t\"310330\": \"T-Mobile\",\n" +
            "\t\"29401\": \"T-Mobile\\/Mobimak\",\n" +
            "\t\"45002\": \"KT Freetel Co. Ltd.\",\n" +
            "\t\"60201\": \"Orange\\/Mobinil\",\n" +
            "\t\"73008\": \"VTR Banda Ancha SA\",\n" +
            "\t\"62004\": \"Expresso Ghana Ltd\",\n" +
            "\t\"61602\": \"Etisalat\\/MOOV\",\n" +
            "\t\"51000\": \"PT Pasifik Satelit Nusantara (PSN)\",\n" +
            "\t\"37202\": \"Digicel\",\n" +
            "\t\"63405\": \"Vivacell\",\n" +
            "\t\"312220\": \"Missouri RSA No 5 Partnership\",\n" +
            "\t\"316011\": \"Southern Communications Services Inc.\",\n" +
            "\t\"61103\": \"Intercel\",\n" +
            "\t\"60701\": \"Gamcel\",\n" +
            "\t\"28001\": \"Vodafone\\/CyTa\",\n" +
            "\t\"23199\": \"Zeleznice Slovenskej republiky (ZSR)\",\n" +
            "\t\"36301\": \"Setar GSM\",\n" +
            "\t\"51500\": \"Fix Line\",\n" +
            "\t\"29402\": \"ONE\\/Cosmofone\",\n" +
            "\t\"45003\": \"SK Telecom\",\n" +
            "\t\"60202\": \"Vodafone\\/Mirsfone \",\n" +
            "\t\"63905\": \"Econet Wireless\",\n" +
            "\t\"73009\": \"Nextel SA\",\n" +
            "\t\"61603\": \"MTN\\/Spacetel\",\n" +
            "\t\"51001\": \"Indosat\\/Satelindo\\/M3\",\n" +
            "\t\"37203\": \"National Telecom SA (NatCom)\",\n" +
            "\t\"36801\": \"C-COM\",\n" +
            "\t\"63406\": \"ZAIN\\/Mobitel\",\n" +
            "\t\"45503\": \"Hutchison Telephone Co. Ltd\",\n" +
            "\t\"61104\": \"MTN\\/Areeba\",\n" +
            "\t\"60702\": \"Africel\",\n" +
            "\t\"54720\": \"Vini\\/Tikiphone\",\n" +
            "\t\"311410\": \"Iowa RSA No. 2 Limited Partnership\",\n" +
            "\t\"36302\": \"Digicel\",\n" +
            "\t\"63422\": \"MTN\",\n" +
            "\t\"28010\": \"MTN\\/Areeba\",\n" +
            "\t\"29403\": \"VIP Mobile\",\n" +
            "\t\"45004\": \"KT Freetel Co. Ltd.\",\n" +
            "\t\"51501\": \"Globe Telecom\",\n" +
            "\t\"60203\": \"ETISALAT\",\n" +
            "\t\"22299\": \"Hi3G\",\n" +
            "\t\"62006\": \"Airtel\\/ZAIN\",\n" +
            "\t\"61604\": \"Bell Benin\\/BBCOM\",\n" +
            "\t\"242017\": \"Ventelo AS\",\n" +
            "\t\"43701\": \"Beeline\\/Bitel\",\n" +
            "\t\"23828\": \"CoolTEL ApS\",\n" +
            "\t\"51010\": \"Telkomsel\",\n" +
            "\t\"63407\": \"Sudani One\",\n" +
            "\t\"45504\": \"C.T.M. TELEMOVEL+\",\n" +
            "\t\"61105\": \"Celcom\",\n" +
            "\t\"63415\": \"Sudani One\",\n" +
            "\t\"60703\": \"Comium\",\n" +
            "\t\"27601\": \"AMC\\/Cosmote\",\n" +
            "\t\"310870\": \"Kaplan Telephone Company Inc.\",\n" +
            "\t\"42800\": \"Skytel Co. Ltd\",\n" +
            "\t\"310590\": \"Verizon Wireless\",\n" +
            "\t\"51502\": \"Globe Telecom\",\n" +
            "\t\"330110\": \"Puerto Rico Telephone Company Inc. (PRTC)\",\n" +
            "\t\"45005\": \"SK Telecom Co. Ltd\",\n" +
            "\t\"34001\": \"Orange Caribe\",\n" +
            "\t\"310600\": \"New-Cell Inc.\",\n" +
            "\t\"63907\": \"Orange\",\n" +
            "\t\"310320\": \"Smith Bagley Inc.\",\n" +
            "\t\"62007\": \"GloMobile\",\n" +
            "\t\"61605\": \"GloMobile\",\n" +
            "\t\"310040\": \"Matanuska Tel. Assn. Inc.\",\n" +
            "\t\"73019\": \"Sociedad Falabella Movil SPA\",\n" +
            "\t\"51011\": \"PT. Excelcom\",\n" +
            "\t\"26201\": \"T-mobile\\/Telekom\",\n" +
            "\t\"63408\": \"Vivacell\",\n" +
            "\t\"45505\": \"Hutchison Telephone Co. Ltd\",\n" +
            "\t\"60704\": \"Q-Cell\",\n" +
            "\t\"27602\": \"Vodafone \",\n" +
            "\t\"41280\": \"Afghan Telecom Corp. (AT)\",\n" +
            "\t\"51503\": \"Smart\",\n" +
            "\t\"43211\": \"MCI\\/TCI\",\n" +
            "\t\"45006\": \"LG Telecom\",\n" +
            "\t\"20498\": \"T-Mobile B.V.\",\n" +
            "\t\"34002\": \"Outremer Telecom\",\n" +
            "\t\"28020\": \"PrimeTel PLC\",\n" +
            "\t\"36320\": \"Digicel\",\n" +
            "\t\"43703\": \"AkTel LLC\",\n" +
            "\t\"26202\": \"Vodafone D2\",\n" +
            "\t\"41401\": \"Myanmar Post &amp; Teleco.\",\n" +
            "\t\"54715\": \"Pacific Mobile Telecom (PMT)\",\n" +
            "\t\"45506\": \"Smartone Mobile\",\n" +
            "\t\"26210\": \"DB Netz AG\",\n" +
            "\t\"27603\": \"Eagle Mobile\",\n" +
            "\t\"311670\": \"Pine Belt Cellular, Inc.\",\n" +
            "\t\"34003\": \"TelCell GSM\",\n" +
            "\t\"311390\": \"Verizon Wireless\",\n" +
            "\t\"43220\": \"Rightel\",\n" +
            "\t\"34011\": \"TelCell GSM\",\n" +
            "\t\"40001\": \"Azercell Telekom B.M.\",\n" +
            "\t\"311120\": \"Choice Phone LLC\",\n" +
            "\t\"26203\": \"E-Plus\",\n" +
            "\t\"51021\": \"Indosat\\/Satelindo\\/M3\",\n" +
            "\t\"26211\": \"O2\",\n" +
            "\t\"27604\": \"PLUS Communication Sh.a\",\n" +
            "\t\"51505\": \"SUN\\/Digitel\",\n" +
            "\t\"45008\": \"KT Freetel Co. Ltd.\",\n" +
            "\t\"310860\": \"Texas RSA 15B2 Limited Partnership\",\n" +
            "\t\"41902\": \"Zain\",\n" +
            "\t\"34012\": \"UTS Caraibe\",\n" +
            "\t\"40002\": \"J.V. Bakcell GSM 2000\",\n" +
            "\t\"310580\": \"PCS ONE\",\n" +
            "\t\"34020\": \"Bouygues\\/DigiCel\",\n" +
            "\t\"43705\": \"MEGACOM\",\n" +
            "\t\"26204\": \"Vodafone D2\",\n" +
            "\t\"352050\": \"Digicel\",\n" +
            "\t\"310310\": \"T-Mobile\",\n" +
            "\t\"26212\": \"E-Plus\",\n" +
            "\t\"26220\": \"E-Plus\",\n" +
            "\t\"43214\": \"TKC\\/KFZO\",\n" +
            "\t\"23001\": \"T-Mobile \\/ RadioMobil\",\n" +
            "\t\"312190\": \"Sprint Spectrum\",\n" +
            "\t\"41903\": \"Wataniya\",\n" +
            "\t\"302720\": \"Rogers AT&amp;T Wireless\",\n" +
            "\t\"51007\": \"Flexi (PT Telkom) (CDMA)\",\n" +
            "\t\"40003\": \"Caspian American Telecommunications LLC (CATEL)\",\n" +
            "\t\"24410\": \"TDC Oy Finland\",\n" +
            "\t\"26205\": \"E-Plus\",\n" +
            "\t\"26213\": \"Mobilcom\",\n" +
            "\t\"356110\": \"Cable &amp; Wireless\",\n" +
            "\t\"732001\": \"TIGO\\/Colombia Movil\",\n" +
            "\t\"23002\": \"O2\",\n" +
            "\t\"44140\": \"NTT Docomo\",\n" +
            "\t\"41904\": \"Viva\",\n" +
            "\t\"24403\": \"DNA\\/Finnet\",\n" +
            "\t\"40004\": \"Azerfon.\",\n" +
            "\t\"51008\": \"Axis\\/Natrindo\",\n" +
            "\t\"24411\": \"Mundio Mobile (Finland) Ltd\",\n" +
            "\t\"26206\": \"T-mobile\\/Telekom\",\n" +
            "\t\"41405\": \"Oreedoo\",\n" +
            "\t\"26214\": \"Group 3G UMTS\",\n" +
            "\t\"23502\": \"Everyth. Ev.wh.\",\n" +
            "\t\"311110\": \"Verizon Wireless\",\n" +
            "\t\"23003\": \"Vodafone\",\n" +
            "\t\"22601\": \"Vodafone\",\n" +
            "\t\"44141\": \"NTT Docomo\",\n" +
            "\t\"24404\": \"DNA\\/Finnet\",\n" +
            "\t\"43232\": \"Taliya\",\n" +
            "\t\"51009\": \"PT Smartfren Telecom Tbk\",\n" +
            "\t\"24412\": \"DNA\\/Finnet\",\n" +
            "\t\"26207\": \"O2\",\n" +
            "\t\"362630\": \"Cingular Wireless\",\n" +
            "\t\"41406\": \"Telenor\",\n" +
            "\t\"310850\": \"Aeris Comm. Inc.\",\n" +
            "\t\"74601\": \"Telesur\",\n" +
            "\t\"310570\": \"MTPCS LLC\",\n" +
            "\t\"21201\": \"Monaco Telecom\",\n" +
            "\t\"310290\": \"NEP Cellcorp Inc.\",\n" +
            "\t\"40505\": \"Fascel Limited\",\n" +
            "\t\"732002\": \"Edatel S.A.\",\n" +
            "\t\"34008\": \"Dauphin Telecom SU (Guadeloupe Telecom)\",\n" +
            "\t\"23004\": \"Ufone\",\n" +
            "\t\"22602\": \"Romtelecom SA\",\n" +
            "\t\"44142\": \"NTT Docomo\",\n" +
            "\t\"310300\": \"T-Mobile\",\n" +
            "\t\"310020\": \"Union Telephone Co.\",\n" +
            "\t\"22610\": \"Orange\",\n" +
            "\t\"24405\": \"Elisa\\/Saunalahti\",\n" +
            "\t\"43709\": \"O!\\/NUR Telecom\",\n" +
            "\t\"24413\": \"DNA\\/Finnet\",\n" +
            "\t\"26208\": \"O2\",\n" +
            "\t\"312180\": \"Keystone Wireless LLC\",\n" +
            "\t\"302710\": \"Globalstar Canada\",\n" +
            "\t\"26216\": \"Telogic\\/ViStream\",\n" +
            "\t\"24421\": \"Elisa\\/Saunalahti\",\n" +
            "\t\"310032\": \"IT&amp;E OverSeas\",\n" +
            "\t\"74602\": \"Telecommunicatiebedrijf Suriname (TELESUR)\",\n" +
            "\t\"20800\": \"Tel\\/Te\",\n" +
            "\t\"65401\": \"HURI - SNPT\",\n" +
            "\t\"21210\": \"Monaco Telecom\",\n" +
            "\t\"23005\": \"Travel Telekommunikation s.r.o.\",\n" +
            "\t\"22603\": \"Cosmote\",\n" +
            "\t\"44143\": \"NTT Docomo\",\n" +
            "\t\"51518\": \"RED Mobile\\/Cure\",\n" +
            "\t\"22611\": \"Enigma Systems\",\n" +
            "\t\"24414\": \"Alands\",\n" +
            "\t\"26209\": \"Vodafone D2\",\n" +
            "\t\"51027\": \"PT Sampoerna Telekomunikasi Indonesia (STI)\",\n" +
            "\t\"26217\": \"E-Plus\",\n" +
            "\t\"74603\": \"Digicel\",\n" +
            "\t\"64001\": \"Tri Telecomm. Ltd.\",\n" +
            "\t\"41288\": \"Afghan Telecom Corp. (AT)\",\n" +
            "\t\"311650\": \"United Wireless Communications Inc.\",\n" +
            "\t\"20801\": \"Orange\",\n" +
            "\t\"311370\": \"GCI Communication Corp.\",\n" +
            "\t\"43219\": \"Mobile Telecommunications Company of Esfahan JV-PJS (MTCE)\",\n" +
            "\t\"22604\": \"Telemobil\\/Zapp\",\n" +
            "\t\"44144\": \"NTT Docomo\",\n" +
            "\t\"43235\": \"MTN\\/IranCell\",\n" +
            "\t\"23877\": \"Telenor\\/Sonofon\",\n" +
            "\t\"64501\": \"Airtel\\/Zain\\/Celtel\",\n" +
            "\t\"65902\": \"MTN South Sudan (South Sudan\",\n" +
            "\t\"51028\": \"PT Smartfren Telecom Tbk\",\n" +
            "\t\"310033\": \"Guam Teleph. Auth\",\n" +
            "\t\"74604\": \"UNIQA\",\n" +
            "\t\"64002\": \"TIGO\\/MIC\",\n" +
            "\t\"20802\": \"Orange\",\n" +
            "\t\"26098\": \"Play\\/P4\",\n" +
            "\t\"20810\": \"S.F.R.\",\n" +
            "\t\"22605\": \"RCS&amp;RDS Digi Mobile\",\n" +
            "\t\"44145\": \"NTT Docomo\",\n" +
            "\t\"310560\": \"AT&amp;T Wireless Inc.\",\n" +
            "\t\"26242\": \"Vodafone D2\",\n" +
            "\t\"71401\": \"Cable &amp; W.\\/Mas Movil\",\n" +
            "\t\"310280\": \"T-Mobile\",\n" +
            "\t\"64502\": \"MTN\\/Telecel\",\n" +
            "\t\"47001\": \"GrameenPhone\",\n" +
            "\t\"352030\": \"Digicel\",\n" +
            "\t\"44161\": \"SoftBank Mobile Corp\",\n" +
            "\t\"65903\": \"Gemtel Ltd (South Sudan\",\n" +
            "\t\"55301\": \"Tuvalu Telecommunication Corporation (TTC)\",\n" +
            "\t\"310010\": \"Verizon Wireless\",\n" +
            "\t\"64003\": \"Zantel\\/Zanzibar Telecom\",\n" +
            "\t\"63601\": \"ETH\\/MTN\",\n" +
            "\t\"20803\": \"MobiquiThings\",\n" +
            "\t\"64011\": \"Smile Communications Tanzania Ltd\",\n" +
            "\t\"23008\": \"Compatel s.r.o.\",\n" +
            "\t\"20811\": \"S.F.R.\",\n" +
            "\t\"63102\": \"Unitel\",\n" +
            "\t\"22606\": \"Telemobil\\/Zapp\",\n" +
            "\t\"312170\": \"Iowa RSA No. 2 Limited Partnership\",\n" +
            "\t\"26243\": \"Lycamobile\",\n" +
            "\t\"71402\": \"Movistar\",\n" +
            "\t\"24409\": \"Nokia Oyj\",\n" +
            "\t\"64503\": \"Zamtel\\/Cell Z\\/MTS\",\n" +
            "\t\"47002\": \"Robi\\/Aktel\",\n" +
            "\t\"44162\": \"SoftBank Mobile Corp\",\n" +
            "\t\"62201\": \"Airtel\\/ZAIN\\/Celtel\",\n" +
            "\t\"65904\": \"Network of The World Ltd (NOW) (South Sudan\",\n" +
            "\t\"44170\": \"KDDI Corporation\",\n" +
            "\t\"64004\": \"Vodacom Ltd\",\n" +
            "\t\"20804\": \"SISTEER\",\n" +
            "\t\"346050\": \"Digicel Cayman Ltd\",\n" +
            "\t\"311920\": \"Missouri RSA No 5 Partnership\",\n" +
            "\t\"348770\": \"Digicel\",\n" +
            "\t\"62701\": \"ORANGE\\/GETESA\",\n" +
            "\t\"20820\": \"Bouygues Telecom\",\n" +
            "\t\"71403\": \"Claro\",\n" +
            "\t\"47003\": \"Orascom\\/Banglalink\",\n" +
            "\t\"44163\": \"SoftBank Mobile Corp\",\n" +
            "\t\"62202\": \"Tchad Mobile\",\n" +
            "\t\"46601\": \"Far EasTone\",\n" +
            "\t\"310011\": \"Northstar\",\n" +
            "\t\"54901\": \"Telecom Samoa Cellular Ltd.\",\n" +
            "\t\"338180\": \"Cable &amp; Wireless\",\n" +
            "\t\"24426\": \"Compatel Ltd\",\n" +
            "\t\"64005\": \"Airtel\\/ZAIN\\/Celtel\",\n" +
            "\t\"53001\": \"Vodafone\",\n" +
            "\t\"20805\": \"GlobalStar\",\n" +
            "\t\"61301\": \"TeleMob-OnaTel\",\n" +
            "\t\"43270\": \"MTCE\",\n" +
            "\t\"302701\": \"NB Tel Mobility\",\n" +
            "\t\"20813\": \"S.F.R.\",\n" +
            "\t\"63104\": \"MoviCel\",\n" +
            "\t\"20821\": \"Bouygues Telecom\",\n" +
            "\t\"71404\": \"Digicel\",\n" +
            "\t\"60400\": \"Medi Telecom\",\n" +
            "\t\"22616\": \"Lycamobile\",\n" +
            "\t\"45201\": \"Mobifone\",\n" +
            "\t\"47004\": \"TeleTalk\",\n" +
            "\t\"44164\": \"SoftBank Mobile Corp\",\n" +
            "\t\"62203\": \"Tigo\\/Milicom\\/Tchad Mobile\",\n" +
            "\t\"61801\": \"Lonestar\",\n" +
            "\t\"46602\": \"Far EasTone\",\n" +
            "\t\"342820\": \"Sunbeach\",\n" +
            "\t\"65906\": \"Zain South Sudan (South Sudan\",\n" +
            "\t\"46610\": \"Global Mobile Corp.\",\n" +
            "\t\"310830\": \"Caprock Cellular Ltd.\",\n" +
            "\t\"64006\": \"Dovetel (T) Ltd\",\n" +
            "\t\"53002\": \"Spark\\/NZ Telecom\",\n" +
            "\t\"310270\": \"T-Mobile\",\n" +
            "\t\"45701\": \"Lao Tel\",\n" +
            "\t\"61302\": \"Airtel\\/ZAIN\\/CelTel\",\n" +
            "\t\"20806\": \"GlobalStar\",\n" +
            "\t\"20814\": \"Lliad\\/FREE Mobile\",\n" +
            "\t\"62703\": \"HiTs-GE\",\n" +
            "\t\"54411\": \"Blue Sky Communications\",\n" +
            "\t\"20822\": \"Transatel SA\",\n" +
            "\t\"45202\": \"Vinaphone\",\n" +
            "\t\"60401\": \"IAM\\/Itissallat\",\n" +
            "\t\"302680\": \"Sask Tel Mobility\",\n" +
            "\t\"47005\": \"Citycell\",\n" +
            "\t\"44165\": \"SoftBank Mobile Corp\",\n" +
            "\t\"62204\": \"Salam\\/Sotel\",\n" +
            "\t\"61802\": \"Libercell\",\n" +
            "\t\"46603\": \"Far EasTone\",\n" +
            "\t\"310012\": \"Verizon Wireless\",\n" +
            "\t\"312160\": \"RSA 1 Limited Partnership\",\n" +
            "\t\"46611\": \"Chunghwa Telecom LDM\",\n" +
            "\t\"64007\": \"Tanzania Telecommunications Company Ltd (TTCL)\",\n" +
            "\t\"53003\": \"Walker Wireless Ltd.\",\n" +
            "\t\"45702\": \"ETL Mobile\",\n" +
            "\t\"61303\": \"TeleCel\",\n" +
            "\t\"20807\": \"GlobalStar\",\n" +
            "\t\"28201\": \"Geocell Ltd.\",\n" +
            "\t\"366110\": \"C &amp; W\",\n" +
            "\t\"302702\": \"MT&amp;T Mobility\",\n" +
            "\t\"20815\": \"Lliad\\/FREE Mobile\",\n" +
            "\t\"60901\": \"Mattel\",\n" +
            "\t\"20823\": \"Virgin Mobile\\/Omer\",\n" +
            "\t\"45203\": \"S-Fone\\/Telecom\",\n" +
            "\t\"60402\": \"INWI\\/WANA\",\n" +
            "\t\"20831\": \"Mundio Mobile (France) Ltd\",\n" +
            "\t\"47006\": \"Citycell\",\n" +
            "\t\"36010\": \"Cingular\",\n" +
            "\t\"64008\": \"Benson Informatics Ltd\",\n" +
            "\t\"53004\": \"Telstra\",\n" +
            "\t\"311350\": \"Sagebrush Cellular Inc.\",\n" +
            "\t\"45703\": \"UNITEL\\/LAT\",\n" +
            "\t\"40553\": \"AirTel\",\n" +
            "\t\"60902\": \"Chinguitel SA\",\n" +
            "\t\"28202\": \"Magti GSM Ltd.\",\n" +
            "\t\"311070\": \"Wisconsin RSA #7 Limited Partnership\",\n" +
            "\t\"44190\": \"NTT Docomo\",\n" +
            "\t\"20816\": \"Lliad\\/FREE Mobile\",\n" +
            "\t\"43401\": \"Buztel\",\n" +
            "\t\"60910\": \"Mauritel\",\n" +
            "\t\"20824\": \"MobiquiThings\",\n" +
            "\t\"29475\": \"ONE\\/Cosmofone\",\n" +
            "\t\"45204\": \"Viettel Mobile\",\n" +
            "\t\"47007\": \"Airtel\\/Warid\",\n" +
            "\t\"46605\": \"Asia Pacific Telecom Co. Ltd (APT)\",\n" +
            "\t\"310013\": \"Verizon Wireless\",\n" +
            "\t\"61804\": \"Comium BVI\",\n" +
            "\t\"64009\": \"Halotel\\/Viettel Ltd\",\n" +
            "\t\"53005\": \"Spark\\/NZ Telecom\",\n" +
            "\t\"42001\": \"STC\\/Al Jawal\",\n" +
            "\t\"20809\": \"S.F.R.\",\n" +
            "\t\"61820\": \"LibTelco\",\n" +
            "\t\"37412\": \"Bmobile\\/TSTT\",\n" +
            "\t\"28203\": \"Iberiatel Ltd.\",\n" +
            "\t\"27801\": \"Vodafone\",\n" +
            "\t\"302703\": \"New Tel Mobility\",\n" +
            "\t\"44191\": \"NTT Docomo\",\n" +
            "\t\"20817\": \"Legos - Local Exchange Global Operation Services SA\",\n" +
            "\t\"342810\": \"Cingular Wireless\",\n" +
            "\t\"310260\": \"T-Mobile\",\n" +
            "\t\"43402\": \"Uzmacom\",\n" +
            "\t\"20825\": \"Lycamobile SARL\",\n" +
            "\t\"45205\": \"VietnaMobile\",\n" +
            "\t\"42501\": \"Orange\\/Partner Co. Ltd.\",\n" +
            "\t\"46606\": \"Far EasTone\",\n" +
            "\t\"302670\": \"CityWest Mobility\",\n" +
            "\t\"28204\": \"MobiTel\\/Beeline\",\n" +
            "\t\"44192\": \"NTT Docomo\",\n" +
            "\t\"20826\": \"NRJ\",\n" +
            "\t\"45206\": \"Viettel Mobile\",\n" +
            "\t\"42502\": \"Cellcom ltd.\",\n" +
            "\t\"46607\": \"Far EasTone\",\n" +
            "\t\"25001\": \"MTS\",\n" +
            "\t\"42003\": \"Etihad\\/Etisalat\\/Mobily\",\n" +
            "\t\"41601\": \"ZAIN \\/J.M.T.S\",\n" +
            "\t\"28205\": \"Silknet\",\n" +
            "\t\"44193\": \"NTT Docomo\",\n" +
            "\t\"43404\": \"Bee Line\\/Unitel\",\n" +
            "\t\"25501\": \"UMC\\/MTS\",\n" +
            "\t\"311340\": \"Illinois Valley Cellular RSA 2 Partnership\",\n" +
            "\t\"20827\": \"AFONE SA\",\n" +
            "\t\"365840\": \"Cable and Wireless\",\n" +
            "\t\"45207\": \"Beeline\",\n" +
            "\t\"42503\": \"Pelephone\",\n" +
            "\t\"25002\": \"Megafon\",\n" +
            "\t\"61807\": \"CELLCOM\",\n" +
            "\t\"25010\": \"DTC\\/Don Telecom\",\n" +
            "\t\"42004\": \"Zain\",\n" +
            "\t\"365010\": \"Digicell \\/ Wireless Vent. Ltd \",\n" +
            "\t\"41602\": \"Xpress\",\n" +
            "\t\"310003\": \"Unknown\",\n" +
            "\t\"44194\": \"NTT Docomo\",\n" +
            "\t\"43405\": \"Ucell\\/Coscom\",\n" +
            "\t\"53024\": \"Two Degrees Mobile Ltd\",\n" +
            "\t\"25502\": \"Beeline\",\n" +
            "\t\"20828\": \"Astrium\",\n" +
            "\t\"45208\": \"Viettel Mobile\",\n" +
            "\t\"42891\": \"Skytel Co. Ltd\",\n" +
            "\t\"46609\": \"VMAX Telecom Co. Ltd\",\n" +
            "\t\"25003\": \"NCC\",\n" +
            "\t\"24601\": \"Omnitel\",\n" +
            "\t\"310250\": \"T-Mobile\",\n" +
            "\t\"42512\": \"Pelephone\",\n" +
            "\t\"310530\": \"West Virginia Wireless\",\n" +
            "\t\"25011\": \"Orensot\",\n" +
            "\t\"42005\": \"Virgin Mobile\",\n" +
            "\t\"41603\": \"Umniah Mobile Co.\",\n" +
            "\t\"45708\": \"Beeline\\/Tigo\\/Millicom\",\n" +
            "\t\"25503\": \"KyivStar\",\n" +
            "\t\"302660\": \"MTS Mobility\",\n" +
            "\t\"20829\": \"Orange\",\n" +
            "\t\"302380\": \"DMTS Mobility\",\n" +
            "\t\"23201\": \"A1 MobilKom\",\n" +
            "\t\"27821\": \"GO Mobile\",\n" +
            "\t\"42505\": \"Jawwal\",\n" +
            "\t\"25004\": \"Sibchallenge\",\n" +
            "\t\"24602\": \"Bite\",\n" +
            "\t\"334090\": \"NEXTEL\",\n" +
            "\t\"25012\": \"Baykal Westcom\",\n" +
            "\t\"24482\": \"ID-Mobile\",\n" +
            "\t\"40211\": \"B-Mobile\",\n" +
            "\t\"26277\": \"E-Plus\",\n" +
            "\t\"42006\": \"Lebara Mobile\",\n" +
            "\t\"25020\": \"Tele2\\/ECC\\/Volgogr.\",\n" +
            "\t\"310004\": \"Verizon Wireless\",\n" +
            "\t\"43407\": \"MTS\\/Uzdunrobita\",\n" +
            "\t\"25504\": \"Intertelecom Ltd (IT)\",\n" +
            "\t\"311880\": \"Sprint Spectrum\",\n" +
            "\t\"23202\": \"A1 MobilKom\",\n" +
            "\t\"42506\": \"Wataniya Mobile\",\n" +
            "\t\"310016\": \"Leap Wireless International Inc.\",\n" +
            "\t\"23210\": \"H3G\",\n" +
            "\t\"25005\": \"Yenisey Telecom\",\n" +
            "\t\"24603\": \"Tele2\",\n" +
            "\t\"311610\": \"North Dakota Network Company\",\n" +
            "\t\"42514\": \"Alon Cellular Ltd\",\n" +
            "\t\"311330\": \"Michigan Wireless LLC\",\n" +
            "\t\"25013\": \"Kuban GSM\",\n" +
            "\t\"311050\": \"Thumb Cellular Limited Partnership\",\n" +
            "\t\"42007\": \"Zain\",\n" +
            "\t\"24491\": \"TeliaSonera\",\n" +
            "\t\"54927\": \"Samoatel Mobile\",\n" +
            "\t\"25505\": \"Golden Telecom\",\n" +
            "\t\"23203\": \"T-Mobile\\/Telering\",\n" +
            "\t\"22801\": \"Swisscom\",\n" +
            "\t\"51588\": \"Next Mobile\",\n" +
            "\t\"42507\": \"Hot Mobile\\/Mirs\",\n" +
            "\t\"23211\": \"A1 MobilKom\",\n" +
            "\t\"25521\": \"Telesystems Of Ukraine CJSC (TSU)\",\n" +
            "\t\"42515\": \"Home Cellular Ltd\",\n" +
            "\t\"51089\": \"H3G CP\",\n" +
            "\t\"310800\": \"T-Mobile\",\n" +
            "\t\"310520\": \"VeriSign\",\n" +
            "\t\"74801\": \"Ancel\\/Antel\",\n" +
            "\t\"310240\": \"T-Mobile\",\n" +
            "\t\"44198\": \"NTT Docomo\",\n" +
            "\t\"21401\": \"Vodafone\",\n" +
            "\t\"53028\": \"2degrees\",\n" +
            "\t\"25506\": \"Astelit\\/LIFE\",\n" +
            "\t\"23204\": \"T-Mobile\\/Telering\",\n" +
            "\t\"22802\": \"TDC Sunrise\",\n" +
            "\t\"42508\": \"Golan Telekom\",\n" +
            "\t\"23212\": \"3\\/Orange\\/One Connect\",\n" +
            "\t\"25007\": \"ZAO SMARTS\",\n" +
            "\t\"65101\": \"Vodacom Lesotho\",\n" +
            "\t\"42516\": \"Rami Levy Hashikma Marketing Communications Ltd\",\n" +
            "\t\"25015\": \"ZAO SMARTS\",\n" +
            "\t\"302370\": \"FIDO (Rogers AT&amp;T\\/ Microcell)\",\n" +
            "\t\"21901\": \"T-Mobile\\/Cronet\",\n" +
            "\t\"312130\": \"East Kentucky Network LLC\",\n" +
            "\t\"73401\": \"DigiTel C.A.\",\n" +
            "\t\"334080\": \"Operadora Unefon SA de CV\",\n" +
            "\t\"44199\": \"NTT Docomo\",\n" +
            "\t\"25507\": \"TriMob LLC\",\n" +
            "\t\"74810\": \"Claro\\/AM Wireless\",\n" +
            "\t\"42888\": \"Unitel\",\n" +
            "\t\"23205\": \"3\\/Orange\\/One Connect\",\n" +
            "\t\"22803\": \"Salt\\/Orange\",\n" +
            "\t\"23213\": \"UPC Austria\",\n" +
            "\t\"65102\": \"Econet\\/Ezi-cel\",\n" +
            "\t\"64700\": \"Orange\",\n" +
            "\t\"311870\": \"Sprint Spectrum\",\n" +
            "\t\"25016\": \"NTC\",\n" +
            "\t\"21902\": \"Tele2\",\n" +
            "\t\"311590\": \"California RSA No. 3 Limited Partnership\",\n" +
            "\t\"73402\": \"DigiTel C.A.\",\n" +
            "\t\"31006\": \"Consolidated Telcom\",\n" +
            "\t\"21910\": \"VIPnet d.o.o.\",\n" +
            "\t\"51099\": \"Esia (PT Bakrie Telecom) (CDMA)\",\n" +
            "\t\"64201\": \"Spacetel \\/ Econet \\/ Leo \",\n" +
            "\t\"31014\": \"Testing\",\n" +
            "\t\"74803\": \"Ancel\\/Antel\",\n" +
            "\t\"348170\": \"LIME\",\n" +
            "\t\"21403\": \"Orange\",\n" +
            "\t\"21411\": \"Orange\",\n" +
            "\t\"23206\": \"3\\/Orange\\/One Connect\",\n" +
            "\t\"35650\": \"Digicel\",\n" +
            "\t\"23214\": \"H3G\",\n" +
            "\t\"22812\": \"TDC Sunrise\",\n" +
            "\t\"302651\": \"Bell Mobility\",\n" +
            "\t\"25017\": \"UralTel\",\n" +
            "\t\"73403\": \"DigiTel C.A.\",\n" +
            "\t\"64202\": \"Africel \\/ Safaris\",\n" +
            "\t\"310780\": \"Message Express Co. \\/ Airlink PCS\",\n" +
            "\t\"31015\": \"Unknown\",\n" +
            "\t\"21404\": \"Yoigo\",\n" +
            "\t\"31023\": \"Unknown\",\n" +
            "\t\"55001\": \"FSM Telecom\",\n" +
            "\t\"23207\": \"T-Mobile\\/Telering\",\n" +
            "\t\"22805\": \"Comfone AG\",\n" +
            "\t\"63301\": \"C&amp;W\",\n" +
            "\t\"310510\": \"Airtel Wireless LLC\",\n" +
            "\t\"310230\": \"T-Mobile\",\n" +
            "\t\"42898\": \"G-Mobile Corporation Ltd\",\n" +
            "\t\"23215\": \"T-Mobile\\/Telering\",\n" +
            "\t\"71601\": \"GlobalStar\",\n" +
            "\t\"21420\": \"fonYou Wireless SL\",\n" +
            "\t\"31031\": \"T-Mobile\",\n" +
            "\t\"42519\": \"Telzar\\/AZI \",\n" +
            "\t\"64702\": \"Outremer Telecom\",\n" +
            "\t\"47201\": \"Dhiraagu\\/C&amp;W\",\n" +
            "\t\"73404\": \"Movistar\\/TelCel\",\n" +
            "\t\"40217\": \"Bhutan Telecom Ltd (BTL)\",\n" +
            "\t\"64710\": \"SFR\",\n" +
            "\t\"714020\": \"Movistar\",\n" +
            "\t\"55501\": \"Niue Telecom\",\n" +
            "\t\"64203\": \"Onatel \\/ Telecel \",\n" +
            "\t\"63801\": \"Djibouti Telecom SA (Evatis)\",\n" +
            "\t\"302640\": \"Latitude Wireless\",\n" +
            "\t\"21405\": \"Movistar\",\n" +
            "\t\"302360\": \"Clearnet\",\n" +
            "\t\"312120\": \"East Kentucky Network LLC\",\n" +
            "\t\"31024\": \"Unknown\",\n" +
            "\t\"23208\": \"A1 MobilKom\",\n" +
            "\t\"63302\": \"Smartcom\",\n" +
            "\t\"334070\": \"Operadora Unefon SA de CV\",\n" +
            "\t\"46656\": \"International Telecom Co. Ltd (FITEL)\",\n" +
            "\t\"42899\": \"Mobicom\",\n" +
            "\t\"21421\": \"Jazz Telecom SAU\",\n" +
            "\t\"71602\": \"GlobalStar\",\n" +
            "\t\"302652\": \"BC Tel Mobility\",\n" +
            "\t\"20891\": \"Orange\",\n" +
            "\t\"63310\": \"Airtel\",\n" +
            "\t\"54101\": \"SMILE\",\n" +
            "\t\"47202\": \"Ooredo\\/Wataniya\",\n" +
            "\t\"71610\": \"Claro \\/Amer.Mov.\\/TIM\",\n" +
            "\t\"62401\": \"MTN\",\n" +
            "\t\"25019\": \"OJSC Altaysvyaz\",\n" +
            "\t\"36070\": \"Digicel\",\n" +
            "\t\"311860\": \"Uintah Basin Electronics Telecommunications Inc.\",\n" +
            "\t\"25035\": \"MOTIV\\/LLC Ekaterinburg-2000\",\n" +
            "\t\"21406\": \"Vodafone Enabler Espana SL\",\n" +
            "\t\"25550\": \"UMC\\/MTS\",\n" +
            "\t\"31025\": \"Unknown\",\n" +
            "\t\"54601\": \"OPT Mobilis\",\n" +
            "\t\"23209\": \"A1 MobilKom\",\n" +
            "\t\"708040\": \"Digicel\",\n" +
            "\t\"22807\": \"TDC Sunrise\",\n" +
            "\t\"62901\": \"Airtel SA\",\n" +
            "\t\"21422\": \"Digi Spain Telecom SL\",\n" +
            "\t\"23217\": \"Spusu\\/Mass Response\",\n" +
            "\t\"61001\": \"Malitel\",\n" +
            "\t\"45400\": \"CSL Ltd.\",\n" +
            "\t\"20892\": \"Association Plate-forme Telecom\",\n" +
            "\t\"311310\": \"Lamar County Cellular\",\n" +
            "\t\"73406\": \"Movilnet C.A. \",\n" +
            "\t\"62402\": \"Orange\",\n" +
            "\t\"25028\": \"BeeLine\\/VimpelCom\",\n" +
            "\t\"360110\": \"C &amp; W\",\n" +
            "\t\"74807\": \"MOVISTAR\",\n" +
            "\t\"21407\": \"Movistar\",\n" +
            "\t\"302361\": \"Clearnet\",\n" +
            "\t\"61501\": \"Togo Telecom\\/TogoCELL\",\n" +
            "\t\"31026\": \"Unknown\",\n" +
            "\t\"44000\": \"Y-Mobile\",\n" +
            "\t\"25044\": \"StavTelesot\",\n" +
            "\t\"21415\": \"BT Espana  SAU\",\n" +
            "\t\"22808\": \"TDC Sunrise\",\n" +
            "\t\"31034\": \"Nevada Wireless LLC\",\n" +
            "\t\"62902\": \"Azur SA (ETC)\",\n" +
            "\t\"310770\": \"Iowa Wireless Services LLC\",\n" +
            "\t\"21423\": \"Lycamobile SL\",\n" +
            "\t\"45401\": \"Citic Telecom Ltd.\",\n" +
            "\t\"61002\": \"Orange\\/IKATEL\",\n" +
            "\t\"302653\": \"Telus Mobility\",\n" +
            "\t\"62910\": \"MTN\\/Libertis\",\n" +
            "\t\"60600\": \"Libyana\",\n" +
            "\t\"53701\": \"Pacific Mobile\",\n" +
            "\t\"310490\": \"Triton PCS\",\n" +
            "\t\"310500\": \"Public Service Cellular Inc.\",\n" +
            "\t\"35670\": \"UTS Cariglobe\",\n" +
            "\t\"310220\": \"T-Mobile\",\n" +
            "\t\"71620\": \"Claro \\/Amer.Mov.\\/TIM\",\n" +
            "\t\"21408\": \"Euskaltel SA\",\n" +
            "\t\"61502\": \"Telecel\\/MOOV\",\n" +
            "\t\"344930\": \"DigiCel\\/Cing. Wireless\",\n" +
            "\t\"44001\": \"NTT Docomo\",\n" +
            "\t\"21416\": \"Telecable de Asturias SA\",\n" +
            "\t\"22809\": \"Comfone AG\",\n" +
            "\t\"311311\": \"Farmers\",\n" +
            "\t\"302630\": \"Bell Aliant\",\n" +
            "\t\"23219\": \"Tele2\",\n" +
            "\t\"45402\": \"CSL Ltd.\",\n" +
            "\t\"60601\": \"Al-Madar\",\n" +
            "\t\"53702\": \"GreenCom PNG Ltd\",\n" +
            "\t\"45410\": \"CSL\\/New World PCS Ltd.\",\n" +
            "\t\"23099\": \"Vodafone\",\n" +
            "\t\"21432\": \"ION Mobile\",\n" +
            "\t\"62404\": \"Nextel\",\n" +
            "\t\"334060\": \"SAI PCS\",\n" +
            "\t\"366050\": \"Wireless Ventures (Dominica) Ltd (Digicel Dominica)\",\n" +
            "\t\"64207\": \"Smart Mobile \\/ LACELL \",\n" +
            "\t\"29310\": \"Slovenske zeleznice d.o.o.\",\n" +
            "\t\"52801\": \"Telekom Brunei Bhd (TelBru)\",\n" +
            "\t\"21409\": \"Orange\",\n" +
            "\t\"61503\": \"Telecel\\/MOOV\",\n" +
            "\t\"28401\": \"MobilTel AD\",\n" +
            "\t\"44002\": \"NTT Docomo\",\n" +
            "\t\"21417\": \"R Cable y Telec. Galicia SA\",\n" +
            "\t\"44010\": \"NTT Docomo\",\n" +
            "\t\"21425\": \"Lycamobile SL\",\n" +
            "\t\"302654\": \"Sask Tel Mobility\",\n" +
            "\t\"71606\": \"Movistar\",\n" +
            "\t\"45403\": \"H3G\\/Hutchinson\",\n" +
            "\t\"60602\": \"Al-Madar\",\n" +
            "\t\"46668\": \"ACeS Taiwan - ACeS Taiwan Telecommunications Co Ltd\",\n" +
            "\t\"53703\": \"Digicel\",\n" +
            "\t\"54105\": \"DigiCel\",\n" +
            "\t\"708030\": \"HonduTel\",\n" +
            "\t\"51401\": \"Telin\\/ Telkomcel\",\n" +
            "\t\"311300\": \"Nexus Communications Inc.\",\n" +
            "\t\"31060\": \"Consolidated Telcom\",\n" +
            "\t\"64208\": \"Lumitel\\/Viettel\",\n" +
            "\t\"27001\": \"P+T\\/Post LUXGSM\",\n" +
            "\t\"52802\": \"b-mobile\",\n" +
            "\t\"25039\": \"UralTel\",\n" +
            "\t\"311020\": \"Missouri RSA No 5 Partnership\",\n" +
            "\t\"46692\": \"Chunghwa Telecom LDM\",\n" +
            "\t\"44003\": \"NTT Docomo\",\n" +
            "\t\"21418\": \"Cableuropa SAU (ONO)\",\n" +
            "\t\"43601\": \"Tcell\\/JC Somoncom\",\n" +
            "\t\"20888\": \"Bouygues Telecom\",\n" +
            "\t\"360100\": \"Cingular\",\n" +
            "\t\"44011\": \"NTT Docomo\",\n" +
            "\t\"21426\": \"Lleida\",\n" +
            "\t\"45404\": \"H3G\\/Hutchinson\",\n" +
            "\t\"71607\": \"Nextel\",\n" +
            "\t\"60603\": \"Libyana\",\n" +
            "\t\"43102\": \"Etisalat\",\n" +
            "\t\"71615\": \"Viettel Mobile\",\n" +
            "\t\"25539\": \"Golden Telecom\",\n" +
            "\t\"51402\": \"Timor Telecom\",\n" +
            "\t\"45420\": \"HKT\\/PCCW\",\n" +
            "\t\"310760\": \"Panhandle Telephone Cooperative Inc.\",\n" +
            "\t\"342750\": \"Digicel\",\n" +
            "\t\"310480\": \"Choice Phone LLC\",\n" +
            "\t\"46693\": \"Mobitai\",\n" +
            "\t\"50501\": \"Telstra Corp. Ltd.\",\n" +
            "\t\"52811\": \"Datastream (DTSCom)\",\n" +
            "\t\"44004\": \"SoftBank Mobile Corp\",\n" +
            "\t\"28403\": \"BTC Mobile EOOD (vivatel)\",\n" +
            "\t\"21419\": \"Simyo\\/KPN \",\n" +
            "\t\"20889\": \"Virgin Mobile\\/Omer\",\n" +
            "\t\"22851\": \"BebbiCell AG\",\n" +
            "\t\"43602\": \"CJSC Indigo Tajikistan\",\n" +
            "\t\"44012\": \"NTT Docomo\",\n" +
            "\t\"302655\": \"MTS Mobility\",\n" +
            "\t\"45405\": \"H3G\\/Hutchinson\",\n" +
            "\t\"21427\": \"Truphone\",\n" +
            "\t\"31046\": \"SIMMETRY\",\n" +
            "\t\"310210\": \"T-Mobile\",\n" +
            "\t\"44020\": \"SoftBank Mobile Corp\",\n" +
            "\t\"344920\": \"C &amp; W\",\n" +
            "\t\"42701\": \"Ooredoo\\/Qtel\",\n" +
            "\t\"31038\": \"USA 3650 AT&amp;T\",\n" +
            "\t\"312090\": \"Allied Wireless Communications Corporation\",\n" +
            "\t\"376350\": \"Cable &amp; Wireless (TCI) Ltd\",\n" +
            "\t\"26601\": \"Gibtel GSM\",\n" +
            "\t\"42202\": \"Oman Mobile\\/GTO\",\n" +
            "\t\"50502\": \"Singtel Optus\",\n" +
            "\t\"334050\": \"AT&amp;T\\/IUSACell\",\n" +
            "\t\"22852\": \"Mundio Mobile AG\",\n" +
            "\t\"43603\": \"MLT\\/TT mobile\",\n" +
            "\t\"62907\": \"Warid\",\n" +
            "\t\"44013\": \"NTT Docomo\",\n" +
            "\t\"41301\": \"Mobitel Ltd.\",\n" +
            "\t\"45406\": \"Vodafone\\/SmarTone\",\n" +
            "\t\"44021\": \"NTT Docomo\",\n" +
            "\t\"45414\": \"H3G\\/Hutchinson\",\n" +
            "\t\"71617\": \"Nextel\",\n" +
            "\t\"42702\": \"Vodafone\",\n" +
            "\t\"42203\": \"Nawras\",\n" +
            "\t\"311280\": \"Verizon Wireless\",\n" +
            "\t\"50503\": \"Vodafone\",\n" +
            "\t\"28405\": \"Telenor\\/Cosmo\\/Globul\",\n" +
            "\t\"44006\": \"SoftBank Mobile Corp\",\n" +
            "\t\"22853\": \"upc cablecom GmbH\",\n" +
            "\t\"43604\": \"Babilon-M\",\n" +
            "\t\"50511\": \"Telstra Corp. Ltd.\",\n" +
            "\t\"25701\": \"Mobile Digital Communications\",\n" +
            "\t\"44014\": \"NTT Docomo\",\n" +
            "\t\"302656\": \"Tbay Mobility\",\n" +
            "\t\"41302\": \"MTN\\/Dialog\",\n" +
            "\t\"60606\": \"Hatef\",\n" +
            "\t\"43612\": \"Tcell\\/JC Somoncom\",\n" +
            "\t\"44022\": \"NTT Docomo\",\n" +
            "\t\"338110\": \"Cable &amp; Wireless\",\n" +
            "\t\"45415\": \"Vodafone\\/SmarTone\",\n" +
            "\t\"311010\": \"Missouri RSA No 5 Partnership\",\n" +
            "\t\"44030\": \"NTT Docomo\",\n" +
            "\t\"40401\": \"Aircel Digilink India\",\n" +
            "\t\"46688\": \"KG Telecom\",\n" +
            "\t\"50504\": \"Department of Defense\",\n" +
            "\t\"28406\": \"BTC Mobile EOOD (vivatel)\",\n" +
            "\t\"44007\": \"KDDI Corporation\",\n" +
            "\t\"22854\": \"Lycamobile AG\",\n" +
            "\t\"43605\": \"Bee Line\",\n" +
            "\t\"310750\": \"East Kentucky Network LLC\",\n" +
            "\t\"50512\": \"H3G Ltd.\",\n" +
            "\t\"310470\": \"Docomo\",\n" +
            "\t\"44015\": \"NTT Docomo\",\n" +
            "\t\"25702\": \"MTS\",\n" +
            "\t\"45408\": \"Truephone\",\n" +
            "\t\"33011\": \"Puerto Rico Telephone Company Inc. (PRTC)\",\n" +
            "\t\"41303\": \"Etisalat\\/Tigo\",\n" +
            "\t\"310190\": \"Unknown\",\n" +
            "\t\"44023\": \"NTT Docomo\",\n" +
            "\t\"45416\": \"HKT\\/PCCW\",\n" +
            "\t\"310200\": \"T-Mobile\",\n" +
            "\t\"44031\": \"NTT Docomo\",\n" +
            "\t\"24801\": \"EMT GSM\",\n" +
            "\t\"46689\": \"T-Star\\/VIBO\",\n" +
            "\t\"40410\": \"Bharti Airtel Limited (Delhi)\",\n" +
            "\t\"311281\": \"Verizon Wireless\",\n" +
            "\t\"46697\": \"Taiwan Cellular\",\n" +
            "\t\"50505\": \"The Ozitel Network Pty.\",\n" +
            "\t\"45440\": \"shared by private TETRA systems\",\n" +
            "\t\"44008\": \"KDDI Corporation\",\n" +
            "\t\"27877\": \"Melita\",\n" +
            "\t\"302610\": \"Bell Mobility\",\n" +
            "\t\"25567\": \"KyivStar\",\n" +
            "\t\"50513\": \"Railcorp\\/Vodafone\",\n" +
            "\t\"302657\": \"Quebectel Mobility\",\n" +
            "\t\"44016\": \"NTT Docomo\",\n" +
            "\t\"25703\": \"BelCel JV\",\n" +
            "\t\"29340\": \"SI.Mobil\",\n" +
            "\t\"23401\": \"Mapesbury C. Ltd\",\n" +
            "\t\"44024\": \"NTT Docomo\"\n" +
            "}";
}
