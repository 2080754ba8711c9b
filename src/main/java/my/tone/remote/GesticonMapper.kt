/*
 * Turns a decoded gesticon response into the Gesticons model. entityToData wraps the output of
 * list2Mapper, which builds one Gesticon per remote item from its url, keeping the order.
 */
package my.tone.remote

import javax.inject.Inject

import my.tone.model.Gesticon
import my.tone.model.Gesticons

class GesticonMapper @Inject constructor() : EntityMapper<GesticonsApi, Gesticons> {

    override fun dataToEntity(data: Gesticons): GesticonsApi {
        TODO("Not yet implemented")
    }

    override fun entityToData(entity: GesticonsApi): Gesticons {
        return Gesticons(list2Mapper(entity.contents))
    }

    override fun listEntityToData(entity: List<GesticonsApi>): List<Gesticons> {
        TODO("Not yet implemented")
    }

    /**
     * An empty input gives an empty list, and a null url is passed on unchanged.
     */
    fun list2Mapper(list: List<GesticonRemote>): List<Gesticon> {
        val gesticons = mutableListOf<Gesticon>()
        list.forEach {
            gesticons.add(
                Gesticon(
                    it.url
                )
            )
        }
        return gesticons
    }
}
