package com.fenrozo.idengine.rfid.api;

import com.fenrozo.idengine.api.Constants;
import com.fenrozo.idengine.api.DeviceError;
import com.fenrozo.idengine.api.Setting;
import com.fenrozo.idengine.api.SettingGroup;
import com.fenrozo.idengine.internal.CustomizableChoiceImpl;
import com.fenrozo.idengine.internal.DeviceErrorImpl;
import com.fenrozo.idengine.internal.SettingGroupImpl;
import com.fenrozo.idengine.internal.SettingImpl;
import com.fenrozo.idengine.rfid.internal.Gen2MemoryBankImpl;
import com.fenrozo.idengine.rfid.internal.Gen2QueryTargetImpl;
import com.fenrozo.idengine.rfid.internal.Gen2ReadSensitivityImpl;
import com.fenrozo.idengine.rfid.internal.Gen2SessionImpl;
import com.fenrozo.idengine.rfid.internal.RfidAntennaImpl;
import com.fenrozo.idengine.rfid.internal.RfidRegionImpl;
import com.fenrozo.idengine.rfid.internal.RfidTagPopulationSizeImpl;
import com.fenrozo.idengine.rfid.internal.RfidTagProtocolImpl;

/**
 * Constants for RFID devices.
 */
public interface RfidConstants {

  /**
   * Common RFID tag protocols.
   */
  static interface TagProtocols {
    /**
     * Gen2 RFID tag protocol (EPC Class 1 Gen 2).
     */
    static final RfidTagProtocol PROTOCOL_GEN2 = new RfidTagProtocolImpl(
        -6680986557997275384L,
        "PROTOCOL_GEN2",
        "Gen2 Protocol");

    /**
     * ISO 18000-6B RFID tag protocol.
     */
    static final RfidTagProtocol PROTOCOL_ISO180006B = new RfidTagProtocolImpl(
        -1054889381091737870L,
        "PROTOCOL_ISO180006B",
        "ISO 18000-6B Protocol");

    /**
     * ISO 18000-6B UCODE RFID tag protocol.
     */
    static final RfidTagProtocol PROTOCOL_ISO180006B_UCODE = new RfidTagProtocolImpl(
        -5843300708032532741L,
        "PROTOCOL_ISO180006B_UCODE",
        "ISO 18000-6B UCODE",
        "ISO 18000-6B UCODE");

    /**
     * ATA RFID tag protocol.
     */
    static final RfidTagProtocol PROTOCOL_ATA = new RfidTagProtocolImpl(
        -3504420767679679627L,
        "PROTOCOL_ATA",
        "ATA Protocol");

    /**
     * IP-X TOTAL 256 tag protocol.
     */
    static final RfidTagProtocol PROTOCOL_IPX256 = new RfidTagProtocolImpl(
        4808197627209159798L,
        "PROTOCOL_IPX256",
        "IP-X TOTAL 256 Protocol");

    /**
     * IP-X TOTAL 64 tag protocol.
     */
    static final RfidTagProtocol PROTOCOL_IPX64 = new RfidTagProtocolImpl(
        -36670202294916041L,
        "PROTOCOL_IPX64",
        "IP-X TOTAL 64 Protocol");

  }

  /**
   * Common RFID settings.
   * The below settings are common RFID settings, most only pertain to
   * Gen2 protocol though.
   */
  static interface Settings {

    /**
     * A reader's regulatory region.
     */
    static final Setting REGION = new SettingImpl(
        -153135058357221315L,
        "REGION",
        "Regulatory Region",
        "Region",
        Types.REGION_TYPE);

    /**
     * A reader's read power in decibels (dBm).
     */
    static final Setting READ_POWER = new SettingImpl(
        -2320854562394807687L,
        "READ_POWER",
        "Read Power (dBm)",
        Constants.Types.INTEGER
        );

    /**
     * A reader's write power in decibels (dBm).
     */
    static final Setting WRITE_POWER = new SettingImpl(
        -7844498545036886767L,
        "WRITE_POWER",
        "Write Power (dBm)",
        Constants.Types.INTEGER);


    /**
     * Gen2 only. This setting lets users choose the estimated population size.
     */
    static final Setting GEN2_POP_SIZE = new SettingImpl(
        2368981047720977379L,
        "GEN2_POP_SIZE",
        "Estimated Tag Population Size",
        "Tag Population Size",
        Constants.Types.INTEGER);

    /**
     * This setting lets Gen2 readers choose the session number.
     */
    static final Setting GEN2_SESSION = new SettingImpl(
        -7320923829671787985L,
        "GEN2_SESSION",
        "Gen2 Session Number",
        "Session Number",
        Constants.Types.INTEGER);

    /**
     * The Gen2 read sensitivity, chosen from the Gen2 read sensitivity values.
     */
    static final Setting GEN2_READ_SENSITIVITY = new SettingImpl(
        -6995707295200534715L,
        "GEN2_READ_SENSITIVITY",
        "Read Sensitivity",
        Types.GEN2_READ_SENSITIVITY_TYPE);

    /**
     * This setting lets users choose which target to operate on, A or B (or both).
     */
    static final Setting GEN2_QUERY_TARGET = new SettingImpl(
        -9113034569150079708L,
        "GEN2_QUERY_TARGET",
        "Query Target",
        Types.GEN2_QUERY_TARGET_TYPE);

    /**
     * The Gen2 memory bank choices.
     */
    static final Setting GEN2_BANK = new SettingImpl(
        6226106518547885399L,
        "GEN2_BANK",
        "Memory Bank",
        Types.GEN2_MEM_BANK_TYPE);

    /**
     * The memory bank to read from on Gen2 tags.
     */
    static final Setting GEN2_READ_BANK = new SettingImpl(
        6140467766772408486L,
        "GEN2_READ_BANK",
        "Read From Memory Bank",
        "Read Memory Bank",
        Types.GEN2_MEM_BANK_TYPE);

    /**
     * RFID tag mask offset.
     */
    static final Setting MASK_OFFSET = new SettingImpl(
        -7605525059890329789L,
        "MASK_OFFSET",
        "Mask Offset",
        Constants.Types.INTEGER
        );

    /**
     * The number of Gen2 16-bit words to operate on.
     */
    static final Setting WORD_COUNT = new SettingImpl(
        7514899063941802317L,
        "WORD_COUNT",
        "Word Count",
        Constants.Types.INTEGER
        );

    /**
     * The Gen2 16-bit word address to operate against.
     */
    static final Setting WORD_ADDRESS = new SettingImpl(
        3947672386928572081L,
        "WORD_ADDRESS",
        "Word Address",
        Constants.Types.INTEGER
        );

    /**
     * 16-bit words in hexadecimal.
     */
    static final Setting WORDS = new SettingImpl(
        2355862825391254122L,
        "WORDS",
        "16-bit Words (in hexadecimal)",
        Constants.Types.STRING
        );

    /**
     * The mask to use.
     */
    static final Setting MASK = new SettingImpl(
        3985496860682006307L,
        "MASK",
        "Mask",
        Constants.Types.STRING
        );

    /**
     * Issued when writing memory to an RFID tag.
     */
    static final Setting WRITE_COMMAND = new SettingImpl(
        -8129847030936507437L,
        "WRITE_COMMAND",
        "Write",
        Constants.Types.VOID
        );

    /**
     * Find sensor tags that have temperature capabilities.
     */
    static final Setting FIND_TEMPERATURE_TAGS = new SettingImpl(
        -328168398942915481L,
        "FIND_TEMPERATURE_TAGS",
        "Find Temperature Tags",
        Constants.Types.VOID
        );

    /**
     * Get the temperature from a Gen2 temperature tag.
     */
    static final Setting READ_TEMPERATURE = new SettingImpl(
        1427959760940086472L,
        "READ_TEMPERATURE",
        "Read Temperature",
        Constants.Types.VOID
        );

    /**
     * Start reading sensor tags.
     */
    static final Setting READ_SENSOR = new SettingImpl(
        8908606070330376422L,
        "READ_SENSOR",
        "Read Sensor",
        Constants.Types.VOID
        );

    /**
     * The list of supported tag protocols.
     */
    static final Setting SUPPORTED_PROTOCOLS = new SettingImpl(
        -4556507680128696898L,
        "SUPPORTED_PROTOCOLS",
        "Supported Protocols",
        Constants.Types.LIST
        );

    /**
     * Let the RFID reader report duplicate tags.
     */
    static final Setting DUPLICATE_TAG_REPORTING = new SettingImpl(
        -7617125971369963959L,
        "DUPLICATE_TAG_REPORTING",
        "Duplicate Tag Reporting",
        Constants.Types.BOOLEAN
        );

    /**
     * Enables Gen2 reader optimizations for use with FastID tags.
     */
    static final Setting GEN2_FASTID_MODE = new SettingImpl(
        7645845746235401139L,
        "FASTID_MODE",
        "FastID Mode",
        null,
        Constants.Types.BOOLEAN
        );

  }

  /**
   * Setting types specific to RFID.
   */
  static interface Types {
    /**
     * The type of an RFID region setting.
     */
    static final Setting.Type REGION_TYPE = new SettingImpl.TypeImpl(
        "REGION_TYPE",
        RfidRegion.class);

    /**
     * The type of a Gen2 memory bank setting.
     */
    static final Setting.Type GEN2_MEM_BANK_TYPE = new SettingImpl.TypeImpl(
        "GEN2_MEM_BANK_TYPE",
        Gen2MemoryBank.class);

    /**
     * Holds a customizable choice list for Gen2 read sensitivities.
     */
    static final Setting.Type GEN2_READ_SENSITIVITY_TYPE = new CustomizableChoiceImpl<Gen2ReadSensitivity>(
        new Gen2ReadSensitivity[]{
            Gen2ReadSensitivities.SENSITIVITY_LOW,
            Gen2ReadSensitivities.SENSITIVITY_MED,
            Gen2ReadSensitivities.SENSITIVITY_HIGH});

    /**
     * Holds a customizable choice list for Gen2 query targets.
     */
    static final Setting.Type GEN2_QUERY_TARGET_TYPE = new CustomizableChoiceImpl<Gen2QueryTarget>(
        new Gen2QueryTarget[]{
            Gen2QueryTargets.TARGET_DUAL,
            Gen2QueryTargets.TARGET_A,
            Gen2QueryTargets.TARGET_B});
  }

  /**
   * Pre-defined setting groups.
   */
  static interface SettingGroups {
    /**
     * The radio settings for RFID devices.
     */
    static final SettingGroup RADIO = new SettingGroupImpl(
        5741416502144051653L,
        "RADIO",
        "Radio Settings",
        "Radio Settings");

    /**
     * Application logic may add or remove settings from this group to assist with
     * read filtering.
     */
    static final SettingGroup GEN2_READ_FILTER = new SettingGroupImpl(
        TagProtocols.PROTOCOL_GEN2,
        -1496757357675967109L,
        "GEN2_READ_FILTER",
        "Gen2 Read Filter");

    /**
     * Application logic may add or remove these settings to filter which tags
     * are written.
     */
    static final SettingGroup GEN2_WRITE_FILTER = new SettingGroupImpl(
        TagProtocols.PROTOCOL_GEN2,
        -3675209376708991576L,
        "GEN2_WRITE_FILTER",
        "Gen2 Write Filter");

    /**
     * Application logic may add or remove these settings to write to Gen2 tags.
     */
    static final SettingGroup GEN2_WRITE_TAGS = new SettingGroupImpl(
        TagProtocols.PROTOCOL_GEN2,
        -3173804879435381477L,
        "GEN2_WRITE_TAGS",
        "Write to Gen2 Tags");

    /**
     * Miscellaneous read options.
     */
    static final SettingGroup GEN2_READ_OPTIONS = new SettingGroupImpl(
        TagProtocols.PROTOCOL_GEN2,
        -2404359708451913039L,
        "GEN2_READ_OPTIONS",
        "Gen2 Read Options");

    /**
     * Application logic may add or remove these settings to read Gen2 tag memory.
     */
    static final SettingGroup GEN2_READ_MEMORY = new SettingGroupImpl(
        TagProtocols.PROTOCOL_GEN2,
        2272902943941978626L,
        "GEN2_READ_MEMORY",
        "Gen2 Read Memory");

    /**
     * Settings for Gen2 sensor tags.
     */
    static final SettingGroup GEN2_SENSOR_TAGS = new SettingGroupImpl(
        TagProtocols.PROTOCOL_GEN2,
        -1802263747965443367L,
        "GEN2_SENSOR_TAGS",
        "Gen2 Sensor Tags");

    /**
     * Antenna settings for RFID
     */
    static final SettingGroup ACTIVE_ANTENNAS = new SettingGroupImpl(
        RADIO,
        -3031084417363867187L,
        "ACTIVE_ANTENNAS",
        "Active Antennas");

  }

  /**
   * RFID regulatory regions.
   */
  static interface Regions {
    /**
     * Marks a reader whose region has not been set. It is a real constant like the others, so code
     * that needs a region must check for it explicitly.
     */
    static final RfidRegion REGION_UNSPEC = new RfidRegionImpl(
        2501769089042191969L,
        "REGION_UNSPEC",
        "Unspecified (not set)");

    static final RfidRegion REGION_BR = new RfidRegionImpl(
        1447035618498467211L,
        "REGION_BR",
        "Brazil");

    static final RfidRegion REGION_HK = new RfidRegionImpl(
        3986433135186066756L,
        "REGION_HK",
        "Hong Kong");

    static final RfidRegion REGION_ID = new RfidRegionImpl(
        -473095356007977413L,
        "REGION_ID",
        "Indonesia");

    static final RfidRegion REGION_IL = new RfidRegionImpl(
        6768159862496784082L,
        "REGION_IL",
        "Israel");

    static final RfidRegion REGION_MA = new RfidRegionImpl(
        1097568945621281923L,
        "REGION_MA",
        "Malaysia");

    static final RfidRegion REGION_PE = new RfidRegionImpl(
        1231129760686372813L,
        "REGION_PE",
        "Peru");

    static final RfidRegion REGION_PH = new RfidRegionImpl(
        4626572239679095228L,
        "REGION_PH",
        "Philippines");

    static final RfidRegion REGION_RU = new RfidRegionImpl(
        -5826763490437342150L,
        "REGION_RU",
        "Russia");

    static final RfidRegion REGION_SG = new RfidRegionImpl(
        -2419323605877670373L,
        "REGION_SG",
        "Singapore");

    static final RfidRegion REGION_TH = new RfidRegionImpl(
        -7286684660043092360L,
        "REGION_TH",
        "Thailand");

    static final RfidRegion REGION_ZA = new RfidRegionImpl(
        2196403743133841262L,
        "REGION_ZA",
        "South Africa");

    static final RfidRegion REGION_TW = new RfidRegionImpl(
        3893587507336815205L,
        "REGION_TW",
        "Taiwan");

    static final RfidRegion REGION_VN = new RfidRegionImpl(
        -953691448631816871L,
        "REGION_VN",
        "Vietnam");

    static final RfidRegion REGION_UY = new RfidRegionImpl(
        -5645751744493095191L,
        "REGION_UY",
        "Uruguay");

    /**
     * The North America regions differ only by bandwidth: 26, 10 and 5 MHz. These entries pass a
     * fourth argument, a shorter label, while the single-country regions pass only three.
     */
    static final RfidRegion REGION_NA = new RfidRegionImpl(
        -5359941439199295394L,
        "REGION_NA",
        "North America (26 MHz bandwidth)",
        "North America (26 MHz BW)");

    static final RfidRegion REGION_NA2 = new RfidRegionImpl(
        639305073161881603L,
        "REGION_NA2",
        "North America (10 MHz bandwidth)",
        "North America (10 MHz BW)");

    static final RfidRegion REGION_NA3 = new RfidRegionImpl(
        -3183502116839905221L,
        "REGION_NA3",
        "North America (5 MHz bandwidth)",
        "North America (5 MHz BW)");

    static final RfidRegion REGION_EU = new RfidRegionImpl(
        -1410367849717930012L,
        "REGION_EU",
        "European Union");

    static final RfidRegion REGION_EU2 = new RfidRegionImpl(
        -1049797832009121925L,
        "REGION_EU2",
        "European Union 2");

    static final RfidRegion REGION_EU3 = new RfidRegionImpl(
        -2078169334054432901L,
        "REGION_EU3",
        "European Union 3");

    static final RfidRegion REGION_IN = new RfidRegionImpl(
        -5161133279903309031L,
        "REGION_IN",
        "India");

    static final RfidRegion REGION_JP = new RfidRegionImpl(
        -8342541539634753028L,
        "REGION_JP",
        "Japan");

    /**
     * The two Korea entries are told apart only by the body named in the label: MIC here, KCC in
     * REGION_KR2.
     */
    static final RfidRegion REGION_KR = new RfidRegionImpl(
        -2490723495330079667L,
        "REGION_KR",
        "Korea (MIC)");

    static final RfidRegion REGION_KR2 = new RfidRegionImpl(
        162649970014100916L,
        "REGION_KR2",
        "Korea (KCC)");

    static final RfidRegion REGION_PRC = new RfidRegionImpl(
        2824907615840463783L,
        "REGION_PRC",
        "China");

    /**
     * Shares the China name with REGION_PRC. The label separates it as the 840 MHz variant.
     */
    static final RfidRegion REGION_PRC2 = new RfidRegionImpl(
        -2236221182086047285L,
        "REGION_PRC2",
        "China (840MHZ)");

    static final RfidRegion REGION_AU = new RfidRegionImpl(
        5440655643272394894L,
        "REGION_AU",
        "Australia");

    static final RfidRegion REGION_NZ = new RfidRegionImpl(
        6636045933392707475L,
        "REGION_NZ",
        "New Zealand");

    /**
     * By its label this region applies no regulatory restrictions.
     */
    static final RfidRegion REGION_OPEN = new RfidRegionImpl(
        -2984316086237529988L,
        "REGION_OPEN",
        "Open (no restrictions)");
  }

  /**
   * Antennas the RFID reader supports.
   */
  static interface Antennas {
    /**
     * The last int argument is the antenna number and matches the name, counting from 1. There is
     * no antenna 0, and these four constants cover antennas 1 to 4.
     */
    static final RfidAntenna ANTENNA_1 = new RfidAntennaImpl(
        -6368697963327763278L,
        "ANTENNA_1",
        "Antenna 1",
        1);
    static final RfidAntenna ANTENNA_2 = new RfidAntennaImpl(
        1075443851642174738L,
        "ANTENNA_2",
        "Antenna 2",
        2);
    static final RfidAntenna ANTENNA_3 = new RfidAntennaImpl(
        -764801043337164830L,
        "ANTENNA_3",
        "Antenna 3",
        3);
    static final RfidAntenna ANTENNA_4 = new RfidAntennaImpl(
        4648022161571376611L,
        "ANTENNA_4",
        "Antenna 4",
        4);
  }

  /**
   * The values for Gen2 read sensitivity. Used with the Gen2 read sensitivity
   * setting.
   */
  static interface Gen2ReadSensitivities {
    /**
     * Types.GEN2_READ_SENSITIVITY_TYPE lists these three in the order LOW, MED, HIGH. Reordering
     * them here does not change that list. The labels tie higher sensitivity to lower read speed,
     * so LOW is the fastest choice.
     */
    static final Gen2ReadSensitivity SENSITIVITY_LOW = new Gen2ReadSensitivityImpl(
        3801837078271818451L,
        "SENSITIVITY_LOW",
        "Low (high speed)");
    static final Gen2ReadSensitivity SENSITIVITY_MED = new Gen2ReadSensitivityImpl(
        -5030403421079532596L,
        "SENSITIVITY_MED",
        "Medium");
    static final Gen2ReadSensitivity SENSITIVITY_HIGH = new Gen2ReadSensitivityImpl(
        6199100884326606009L,
        "SENSITIVITY_HIGH",
        "High (low speed)");
  }

  /**
   * The values for Gen2 query target settings. Used with the Gen2 query target
   * setting.
   */
  static interface Gen2QueryTargets {
    /**
     * Listed first in Types.GEN2_QUERY_TARGET_TYPE, ahead of A and B. Its label says both targets
     * are queried, with A before B.
     */
    static final Gen2QueryTarget TARGET_DUAL = new Gen2QueryTargetImpl(
        9136227655023539120L,
        "TARGET_DUAL",
        "A then B");
    static final Gen2QueryTarget TARGET_A = new Gen2QueryTargetImpl(
        -6982607777783608249L,
        "TARGET_A",
        "A only");
    static final Gen2QueryTarget TARGET_B = new Gen2QueryTargetImpl(
        5323970653332602452L,
        "TARGET_B",
        "B only");
  }

  /**
   * Pre-defined Gen 2 tag memory banks.
   */
  static interface Gen2MemoryBanks {
    /**
     * The int argument is the Gen2 memory bank number: Reserved 0, EPC 1, TID 2, User 3. These
     * values follow the Gen2 standard, so changing them makes any code that sends the number to a
     * tag address the wrong bank. MEM_EPC at the end of this interface also uses bank 1. It is a
     * separate constant with its own long and name, so it is not the same object as MEM_BANK_EPC.
     */
    static final Gen2MemoryBank MEM_BANK_RES = new Gen2MemoryBankImpl(
        -8688874855693587345L,
        0,
        "MEM_BANK_RES",
        "Reserved Memory Bank");
    /**
     * Shares bank number 1 with MEM_EPC. A comparison by bank number treats the two as equal,
     * while a comparison by constant does not.
     */
    static final Gen2MemoryBank MEM_BANK_EPC = new Gen2MemoryBankImpl(
        716778431954862504L,
        1,
        "MEM_BANK_EPC",
        "EPC Memory Bank");
    static final Gen2MemoryBank MEM_BANK_TID = new Gen2MemoryBankImpl(
        -3995948435459946039L,
        2,
        "MEM_BANK_TID",
        "TID Memory Bank");
    static final Gen2MemoryBank MEM_BANK_USER = new Gen2MemoryBankImpl(
        -539263966433852373L,
        3,
        "MEM_BANK_USER",
        "User Memory Bank");
    /**
     * Bank number -1 lies outside the Gen2 range 0 to 3, so it cannot match a real bank. Keep it
     * that way if new banks are added. It stands for "no bank" wherever a bank choice is optional.
     */
    static final Gen2MemoryBank MEM_BANK_NONE = new Gen2MemoryBankImpl(
        -8878554747238970174L,
        -1,
        "MEM_BANK_NONE",
        "None");

    /**
     * The EPC memory bank, under a short name.
     */
    static final Gen2MemoryBank MEM_EPC = new Gen2MemoryBankImpl(
        6094349748305767673L,
        1,
        "MEM_EPC",
        "EPC");
  }

  /**
   * Gen 2 sessions.
   */
  static interface Gen2Sessions {
    /**
     * The four Gen2 sessions, S0 to S3. Name and label are the same string.
     */
    static final Gen2Session S0 = new Gen2SessionImpl(
        2084609952854998188L,
        "S0",
        "S0");
    static final Gen2Session S1 = new Gen2SessionImpl(
        -4439904887806375336L,
        "S1",
        "S1");
    static final Gen2Session S2 = new Gen2SessionImpl(
        -1771313335558586185L,
        "S2",
        "S2");
    static final Gen2Session S3 = new Gen2SessionImpl(
        4286832894454188089L,
        "S3",
        "S3");
  }

  /**
   * Pre-defined tag population sizes.
   */
  static interface TagPopulationSizes {
    /**
     * Going by the labels, the bands cover tag counts of under 100, then 100 to 400, then over
     * 400. Both 100 and 400 fall in the medium band. The fourth argument is the shorter label.
     */
    static final RfidTagPopulationSize POP_SIZE_SMALL = new RfidTagPopulationSizeImpl(
        7576996503638374988L,
        "POP_SIZE_SMALL",
        "Less than 100 tags",
        "< 100");
    static final RfidTagPopulationSize POP_SIZE_MEDIUM = new RfidTagPopulationSizeImpl(
        -6648565290947692222L,
        "POP_SIZE_MEDIUM",
        "100 - 400 tags",
        "100 - 400");
    static final RfidTagPopulationSize POP_SIZE_LARGE = new RfidTagPopulationSizeImpl(
        -649214424738346786L,
        "POP_SIZE_LARGE",
        "More than 400 tags",
        "> 400");
  }

  /**
   * Device errors reported by RFID readers. Fields of an interface are implicitly public, static
   * and final, so each error is a single shared instance.
   */
  static interface RfidErrors {
    static final DeviceError ERROR_NO_PROTOCOLS_ENABLED = new DeviceErrorImpl(
        2578633753887296283L,
        "ERROR_NO_PROTOCOLS_ENABLED",
        "No RFID protocols enabled");

    /**
     * Describes the case where no antenna is enabled. See Antennas for the numbered antennas.
     */
    static final DeviceError ERROR_NO_ANTENNAS_ENABLED = new DeviceErrorImpl(
        1188678046971760463L,
        "ERROR_NO_ANTENNAS_ENABLED",
        "No antennas are enabled");

    /**
     * A narrower case than ERROR_NO_PROTOCOLS_ENABLED. Other protocols may be enabled here, but
     * Gen2 is not.
     */
    static final DeviceError ERROR_GEN2_NOT_ENABLED = new DeviceErrorImpl(
        -3416613356883019212L,
        "ERROR_GEN2_NOT_ENABLED",
        "Gen2 protocol not enabled");

    /**
     * Reported when an RFID operation is asked of a device that is not an RFID reader.
     */
    static final DeviceError ERROR_NOT_AN_RFID_READER = new DeviceErrorImpl(
        4193958897229665873L,
        "ERROR_NOT_AN_RFID_READER",
        "Device is not an RFID reader");
  }

}
