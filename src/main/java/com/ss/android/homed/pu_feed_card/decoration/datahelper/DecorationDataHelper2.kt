/*
 * Holds the state behind a decoration-demand form: a DecorationDetail being edited, the option
 * config it is matched against, and the selected option indices for each type, which back the
 * filter tabs. setConfig must run before setDecorationDetail. Loading a detail turns its stored
 * values and labels into indices through config lookups, and without config those selections come
 * out null or as a set holding -1. Setters create the detail when it is missing, write the chosen
 * option's value or joined labels into it, and record the index in selectedValues so buildTab can
 * preselect it. People and room counts are mirrored into four-slot arrays.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper

import com.ss.android.homed.pi_basemodel.location.ICity
import com.ss.android.homed.pu_feed_card.decoration.bean.ChooseGroup
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationData
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationDetail
import com.ss.android.homed.pu_feed_card.decoration.bean.MetaItem

class DecorationDataHelper2 {
	var decorationDetail: DecorationDetail? = null
		private set

	private var config: DecorationData? = null

	/**
	 * Slots are adult, young, old and pet, in the order fillPeopleCounts copies them, and each
	 * stays -1 until a detail is loaded or set. The getter returns this same array, not a copy.
	 */
	private var peopleCounts = intArrayOf(-1, -1, -1, -1)
	/**
	 * Slots are bedroom, living room, kitchen and bathroom, with -1 until filled.
	 */
	private var roomCounts = intArrayOf(-1, -1, -1, -1)

	/**
	 * Keyed by the type strings used across this class, with values that are indices into the
	 * matching ChooseGroup's metaList. A null value means no selection.
	 */
	private val selectedValues = mutableMapOf<String, Set<Int>?>()


	fun getPeopleCounts() = peopleCounts
	fun getRoomCounts() = roomCounts

	fun sync() = editor.reset()

	fun setConfig(config: DecorationData) {
		this.config = config
	}

	/**
	 * Order matters here: counts are copied first, then stored styles and features (comma-joined
	 * names) and single-choice values are turned back into indices, and only then is the kick-off
	 * date reduced to one. Publish images are cleared on every load.
	 */
	fun setDecorationDetail(decorationInfo: DecorationDetail) {
		decorationDetail = decorationInfo
		dataSource.setDetail(decorationInfo)
		decorationDetail?.let {
			fillPeopleCounts(it)
			fillRoomCounts(it)

			selectedValues["type_style_preference"] = resolveSelectedIndices("type_style_preference")
			selectedValues["type_house_feature"] = resolveSelectedIndices("type_house_feature")

			// The flag is ignored for these two types. A stored value with no matching option
			// stores setOf(-1).
			selectedValues["type_house_status"] = setOf(findOptionIndex("type_house_status", "1"))
			selectedValues["type_decoration_phase"] = setOf(findOptionIndex("type_decoration_phase", "1"))

			normalizeKickOffDates()

			dataSource.clearPublishImages()
		}
	}

	// Keeps only the date that matches a known kick-off option and clears the other one
	private fun normalizeKickOffDates() {
		var kickOffDate: String?
		var roughKickOffDate: String?
		var index = findOptionIndex("type_decoration_phase_kick_off_time", "1")
		// The exact date is tried first, so if it matches an option the rough date is dropped even
		// when it would also match. If neither matches, both dates are cleared and the earlier
		// kick-off selection is left unchanged.
		if (index >= 0) {
			selectedValues["type_decoration_phase_kick_off_time"] = setOf(index)
			kickOffDate = decorationDetail?.mKickOffDate
			roughKickOffDate = null
		} else {
			index = findOptionIndex("type_decoration_phase_kick_off_time", "2")
			if (index >= 0) {
				roughKickOffDate = decorationDetail?.mRoughKickOffDate
				kickOffDate = null
				selectedValues["type_decoration_phase_kick_off_time"] = setOf(index)
			} else {
				kickOffDate = null
				roughKickOffDate = null
			}
		}

		decorationDetail?.mKickOffDate = kickOffDate
		decorationDetail?.mRoughKickOffDate = roughKickOffDate
	}

	/**
	 * The demand is read before the blank check, so when it is blank the detail is handed to the
	 * editor but the blank value is still returned.
	 */
	fun getHouseLocation(): String {
		val demand = editor.getDemand()
		if (demand.isBlank()) {
			editor.setDetail(decorationDetail)
		}
		return demand
	}

	/**
	 * Only a four-element array is applied, in peopleCounts slot order. Null or any other size
	 * still creates an empty detail but changes nothing else.
	 */
	fun setPeopleCounts(counts: IntArray?) {
		ensureDetail()
		decorationDetail?.let {
			if (counts?.size == 4) {
				it.mPeopleAdult = counts[0]
				it.mPeopleYoung = counts[1]
				it.mPeopleOld = counts[2]
				it.mPet = counts[3]
				fillPeopleCounts(it)
			}
		}
	}

	fun setRoomCounts(counts: IntArray?) {
		ensureDetail()
		decorationDetail?.let {
			if (counts?.size == 4) {
				it.mBedroom = counts[0]
				it.mLivingRoom = counts[1]
				it.mKitchen = counts[2]
				it.mBathroom = counts[3]
				fillRoomCounts(it)
			}
		}
	}

	fun setBudget(budget: Int) {
		ensureDetail()
		decorationDetail?.mBudget = budget
	}

	fun getBudget(): Int = decorationDetail?.mBudget ?: 0

	fun setHouseArea(area: Float) {
		ensureDetail()
		decorationDetail?.mHouseArea = area
	}

	fun getHouseArea(): Float = decorationDetail?.mHouseArea ?: 0f

	fun setCity(city: ICity?) {
		city?.let {
			ensureDetail()
			decorationDetail?.run {
				mHouseCityName = it.getCityName()
				mHouseCityCode = it.getCityCode()
				mHouseRegionName = it.getAreaName()
				mHouseRegionCode = it.getAreaCode()
				mHouseRegionGeonameId = it.getAreaGeonameId()
				mHouseCityGeonameId = it.getCityGeonameId()
			}
		}
	}

	fun getCity(): ICity? = null

	/**
	 * Example: city A with region B gives AB with no separator. With only a city and a geoname
	 * keyword, the keyword is preferred over the city alone.
	 */
	fun getLocationName(): String? {
		decorationDetail?.run {
			return when {
				!mHouseCityName.isNullOrBlank() && !mHouseRegionName.isNullOrBlank() -> mHouseCityName + mHouseRegionName
				!mHouseGeonameKeyword.isNullOrBlank() -> mHouseGeonameKeyword
				!mHouseCityName.isNullOrBlank() -> mHouseCityName
				!mHouseRegionName.isNullOrBlank() -> mHouseRegionName

				else -> null
			}
		}

		return null
	}

	fun getPhone(): String? = decorationDetail?.mPhone

	fun setDemandDesc(demandDesc: String?) {
		ensureDetail()
		decorationDetail?.mDemandDesc = demandDesc
	}

	fun getDemandDesc(): String? = decorationDetail?.mDemandDesc

	fun getConfigText(): String? = config?.demandDescriptionOther

	/**
	 * Negative indices are ignored. An index past the option list still records the selection but
	 * writes null into mHouseStatus, because findOption uses getOrNull.
	 */
	fun setHouseStatusIndex(index: Int) {
		if (index < 0) return
		ensureDetail()
		selectedValues["type_house_status"] = setOf(index)
		decorationDetail?.mHouseStatus = findOption("type_house_status", index)?.value
	}

	fun setDecorationPhaseIndex(index: Int) {
		if (index < 0) return
		ensureDetail()
		selectedValues["type_decoration_phase"] = setOf(index)
		decorationDetail?.mDecorationPhase = findOption("type_decoration_phase", index)?.value
	}

	fun setKickOffTimeIndex(index: Int) {
		if (index < 0) return
		ensureDetail()
		selectedValues["type_decoration_phase_kick_off_time"] = setOf(index)
		// When no option exists at the index, option?.type is null, so the else branch runs and
		// both dates end up null.
		val option = findOption("type_decoration_phase_kick_off_time", index)
		// Option type "1" holds an exact date, any other type a rough one
		if (option?.type == "1") {
			decorationDetail?.mKickOffDate = option.value
			decorationDetail?.mRoughKickOffDate = null
		} else {
			decorationDetail?.mRoughKickOffDate = option?.value
			decorationDetail?.mKickOffDate = null
		}

	}

	/**
	 * Returns the index of the first option whose value equals the detail's stored value, or -1
	 * when config, detail or value is missing. Flag only matters for kick-off time: "1" compares
	 * the exact date, and anything else compares the rough one.
	 */
	private fun findOptionIndex(type: String, flag: String): Int {
		val options: ChooseGroup? = when (type) {
			"type_decoration_phase" -> config?.decorationPhase
			"type_house_status" -> config?.houseStatus
			"type_decoration_phase_kick_off_time" -> config?.kickOffPlan
			else -> null
		}

		val value = when (type) {
			"type_house_status" -> decorationDetail?.run { mHouseStatus.toString() }
			"type_decoration_phase" -> decorationDetail?.run { mDecorationPhase.toString() }
			"type_decoration_phase_kick_off_time" -> decorationDetail?.run { if (flag == "1") mKickOffDate else mRoughKickOffDate }
			else -> null
		}

		if (value != null) {
			options?.metaList?.forEachIndexed { i, metaItem ->
				if (metaItem.value == value) {
					return i
				}
			}
		}

		return -1
	}

	private fun findOption(type: String, index: Int): MetaItem? {
		val options: ChooseGroup? = when (type) {
			"type_decoration_phase" -> config?.decorationPhase
			"type_house_status" -> config?.houseStatus
			"type_decoration_phase_kick_off_time" -> config?.kickOffPlan
			else -> null
		}

		return options?.metaList?.getOrNull(index)
	}

	/**
	 * The set is stored as given. Its labels are resolved in iteration order and joined with
	 * commas, skipping out-of-range indices and blank names. A null set, or missing config, writes
	 * null into mHouseStyle.
	 */
	fun setStylePreferences(set: Set<Int>?) {
		ensureDetail()
		selectedValues["type_style_preference"] = set
		decorationDetail?.mHouseStyle = resolveSelectedLabels("type_style_preference", set)?.joinToString(",")
	}

	fun setHouseFeatures(set: Set<Int>?) {
		ensureDetail()
		selectedValues["type_house_feature"] = set
		decorationDetail?.mHouseFeatures = resolveSelectedLabels("type_house_feature", set)?.joinToString(",")
	}

	fun getFeatureText(type: String): String? {
		val text = when (type) {
			"type_house_feature" -> decorationDetail?.mHouseFeatures
			"type_style_preference" -> decorationDetail?.mHouseStyle
			else -> null
		}

		// Stored text is comma-joined, and for display each comma becomes the ideographic comma 、.
		return text?.replace(",", "、")
	}

	private fun resolveSelectedIndices(type: String): Set<Int>? {
		val value = when (type) {
			"type_style_preference" -> decorationDetail?.mHouseStyle
			"type_house_feature" -> decorationDetail?.mHouseFeatures
			else -> null
		}

		val options = when (type) {
			"type_style_preference" -> config?.houseStyle
			"type_house_feature" -> config?.houseSpecial
			else -> null
		}

		// Each comma-separated label maps to the first option with exactly that name, and labels
		// with no match are skipped. Example: "A,C" against options [A, B, C] gives {0, 2}. A
		// blank stored value or missing options gives null rather than an empty set.
		return if (!value.isNullOrBlank() && options != null) {
			val set = mutableSetOf<Int>()
			val list = value.split(",")
			list.forEach { label ->
				options.metaList?.forEachIndexed { i, metaItem ->
					if (metaItem.name == label) {
						set.add(i)
						// This label targets the outer forEach lambda, so it ends the search for
						// this label and moves on to the next one.
						return@forEach
					}
				}
			}
			set
		} else null
	}

	private fun resolveSelectedLabels(type: String, set: Set<Int>?): List<String>? {
		if (set == null) return null

		val options = when (type) {
			"type_style_preference" -> config?.houseStyle
			"type_house_feature" -> config?.houseSpecial
			else -> null
		}

		return if (options != null) {
			val list = mutableListOf<String>()
			set.forEach { i ->
				options.metaList?.getOrNull(i)?.name?.let {
					if (it.isNotBlank()) {
						list.add(it)
					}
				}
			}
			list
		} else null
	}

	/**
	 * Copies in the same slot order that setPeopleCounts reads, so the array and the detail stay
	 * aligned.
	 */
	private fun fillPeopleCounts(detail: DecorationDetail) = detail.run {
		peopleCounts[0] = mPeopleAdult
		peopleCounts[1] = mPeopleYoung
		peopleCounts[2] = mPeopleOld
		peopleCounts[3] = mPet
	}

	private fun fillRoomCounts(detail: DecorationDetail) = detail.run {
		roomCounts[0] = mBedroom
		roomCounts[1] = mLivingRoom
		roomCounts[2] = mKitchen
		roomCounts[3] = mBathroom
	}

	/**
	 * Every setter calls this first, so a value set before any detail is loaded lands in a fresh
	 * blank detail instead of being dropped.
	 */
	private fun ensureDetail() {
		if (decorationDetail == null) {
			decorationDetail = DecorationDetail()
		}
	}

	/**
	 * Each tab pairs a fixed title with its config group and the current selection. An unknown
	 * type gives null.
	 */
	fun buildTab(type: String): FilterTab? {
		return when (type) {
			"type_decoration_phase" -> FilterTab("装修阶段", config?.decorationPhase, selectedValues["type_decoration_phase"])
			"type_decoration_phase_kick_off_time" -> FilterTab("开工时间", config?.kickOffPlan, selectedValues["type_decoration_phase_kick_off_time"])
			"type_style_preference" -> FilterTab("风格偏好", config?.houseStyle, selectedValues["type_style_preference"])
			"type_house_feature" -> FilterTab("房屋特点", config?.houseSpecial, selectedValues["type_house_feature"])
			"type_house_status" -> FilterTab("房屋状况", config?.houseStatus, selectedValues["type_house_status"])
			else -> null
		}
	}

	class FilterTab(val mTitle: String, val options: ChooseGroup?, val selected: Set<Int>?)

	/**
	 * Fields of the second (optional) round the detail still leaves empty: house status, people,
	 * budget, demand description and house type image. With no detail all five count.
	 */
	fun getUnfilledRequiredCount(): Int {
		val detail = decorationDetail ?: return 5
		/**
		 * Each check adds one, so the result is in 0..5. Example: status and budget set, no
		 * people, no description and no image of either kind gives 3. People count as filled when
		 * any of adult, young or old is above zero, and pets are not checked.
		 */
		var count = 0
		if (detail.mHouseStatus.isNullOrBlank()) count++
		if (detail.mPeopleAdult <= 0 && detail.mPeopleYoung <= 0 && detail.mPeopleOld <= 0) count++
		if (detail.mBudget <= 0) count++
		if (detail.mDemandDesc.isNullOrBlank()) count++
		if (detail.mHouseTypeImage == null && dataSource.getPublishImages().isEmpty()) count++
		return count
	}

	/** Switches the detail to the full layout (type 0), whose form shows the optional fields too. */
	fun showOptionalFields() {
		ensureDetail()
		decorationDetail?.mLayoutType = 0
	}

	/**
	 * Reports 1 when no detail exists yet.
	 */
	fun getLayoutType(): Int = decorationDetail?.mLayoutType ?: 1

	/**
	 * Created on first use. sync, getHouseLocation and getEditor all share this one instance.
	 */
	private val editor by lazy {
		PhoneInputState()
	}

	fun getEditor(): DecorationFormState {
		return editor
	}

	/**
	 * Created lazily on first access, which setDecorationDetail or getUnfilledRequiredCount can
	 * trigger as well as the getter.
	 */
	private val dataSource by lazy {
		DecorationImageSourceImpl()
	}

	fun getDataSource(): DecorationImageSource = dataSource
}
