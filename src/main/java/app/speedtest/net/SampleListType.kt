package app.speedtest.net

import com.google.gson.reflect.TypeToken
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.utils.UrlInfo
import java.util.ArrayList

/** Gson's type of the server list: the servers request answers a JSON array of [UrlInfo]. */
class SampleListType : TypeToken<ArrayList<UrlInfo>>()
