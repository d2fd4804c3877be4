package com.ss.android.homed.pi_basemodel.publish

import com.ss.android.homed.pi_basemodel.IChooserModel
import java.io.Serializable

/**
 * A picture picked for publishing: the chosen local file and, once it is recognised as a floor
 * plan, the server's house-type record for it (its image URL and the house-type ids).
 */
class PublishPicture(val chooserModel: IChooserModel?) : Serializable {

    var houseTypeInfo: HouseTypeInfo? = null

    class HouseTypeInfo(val imageUrl: String?, val ids: List<String>?) : Serializable
}
