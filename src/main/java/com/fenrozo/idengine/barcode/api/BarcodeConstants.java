/*
 * Defines the barcode module's fixed catalogue as shared constant objects: one setting group, a
 * list of Symbology values and a list of Setting values. Every constant is built from a long
 * literal, a key string equal to the field's own name and a readable name, and some entries add a
 * second string. BarcodeScanner passes a Symbology where a setting group is expected, and it finds
 * a device's symbologies by filtering that device's setting groups with instanceof Symbology.
 */
package com.fenrozo.idengine.barcode.api;

import com.fenrozo.idengine.api.Constants;
import com.fenrozo.idengine.api.Setting;
import com.fenrozo.idengine.api.SettingGroup;
import com.fenrozo.idengine.barcode.internal.SymbologyImpl;
import com.fenrozo.idengine.internal.SettingGroupImpl;
import com.fenrozo.idengine.internal.SettingImpl;

/**
 * The constants sit in three nested interfaces. Interface fields are implicitly public, static and
 * final, so the explicit modifiers change nothing. Each field is one object, created when its
 * interface is initialized and shared by every caller.
 */
public interface BarcodeConstants
{
    /**
     * Holds one group, built with SettingGroupImpl, while the Symbologies entries below are built
     * with SymbologyImpl. The DEVICE, beep and keyboard wedge groups that BarcodeScanner addresses
     * come from Constants.SettingGroups, not from here.
     */
    public static interface SettingGroups
    {
        public static final SettingGroup SYMBOLOGIES = new SettingGroupImpl(2803070073932999074L, "SYMBOLOGIES", "Symbologies");
    }

    /**
     * Each entry is typed as Symbology, so it can go straight into BarcodeScanner methods such as
     * setSymbologyEnabled or getSymbologySettings. This list is fixed, while
     * getSupportedSymbologies returns only the Symbology objects found among one device's setting
     * groups, so a constant here may be missing from that result.
     */
    public static interface Symbologies
    {
        public static final Symbology SYMBOLOGY_UNKNOWN = new SymbologyImpl(4312428966843992454L, "SYMBOLOGY_UNKNOWN", "Unknown Symbology");
        public static final Symbology SYMBOLOGY_AU_POST = new SymbologyImpl(-684125992572994112L, "SYMBOLOGY_AU_POST", "Postal - Australia");
        public static final Symbology SYMBOLOGY_AZTEC = new SymbologyImpl(-2273282618385644420L, "SYMBOLOGY_AZTEC", "Aztec");
        public static final Symbology SYMBOLOGY_CAN_POST = new SymbologyImpl(-9062510949745853764L, "SYMBOLOGY_CAN_POST", "Postal - Canada");
        public static final Symbology SYMBOLOGY_CHINA_POST = new SymbologyImpl(3146786712279343199L, "SYMBOLOGY_CHINA_POST", "Postal - China");
        public static final Symbology SYMBOLOGY_CODABAR = new SymbologyImpl(-5789067324930321100L, "SYMBOLOGY_CODABAR", "Codabar");
        public static final Symbology SYMBOLOGY_CODABLOCK_A = new SymbologyImpl(-1848393219158843850L, "SYMBOLOGY_CODABLOCK_A", "Codablock A");
        public static final Symbology SYMBOLOGY_CODABLOCK_256 = new SymbologyImpl(5585892523763783113L, "SYMBOLOGY_CODABLOCK_256", "Codablock 256");
        public static final Symbology SYMBOLOGY_CODABLOCK_F = new SymbologyImpl(2111020001664690814L, "SYMBOLOGY_CODABLOCK_F", "Codablock F");
        public static final Symbology SYMBOLOGY_CODE11 = new SymbologyImpl(882263028592589326L, "SYMBOLOGY_CODE11", "Code 11");
        public static final Symbology SYMBOLOGY_CODE128 = new SymbologyImpl(6503116878379654131L, "SYMBOLOGY_CODE128", "Code 128");
        public static final Symbology SYMBOLOGY_CODE16K = new SymbologyImpl(-954936453954476361L, "SYMBOLOGY_CODE16K", "Code 16K");
        public static final Symbology SYMBOLOGY_CODE32 = new SymbologyImpl(449697998935776976L, "SYMBOLOGY_CODE32", "Code 32");
        public static final Symbology SYMBOLOGY_CODE39 = new SymbologyImpl(3280457070464461857L, "SYMBOLOGY_CODE39", "Code 39");
        public static final Symbology SYMBOLOGY_CODE49 = new SymbologyImpl(6948505565433753062L, "SYMBOLOGY_CODE49", "Code 49");
        public static final Symbology SYMBOLOGY_CODE93 = new SymbologyImpl(-382781737918860607L, "SYMBOLOGY_CODE93", "Code 93");
        public static final Symbology SYMBOLOGY_COMPOSITE = new SymbologyImpl(-159022623700024016L, "SYMBOLOGY_COMPOSITE", "Composite");
        /**
         * One of five entries built with four arguments. After the long and the key come a full
         * name, "UCC Coupon Code", and a shorter second string, "Coupon Code". The three-argument
         * form used by most entries gives only the one name.
         */
        public static final Symbology SYMBOLOGY_COUPONCODE = new SymbologyImpl(5986177170965844793L, "SYMBOLOGY_COUPONCODE", "UCC Coupon Code", "Coupon Code");
        public static final Symbology SYMBOLOGY_DATABAR_OMNI = new SymbologyImpl(2786103353338905925L, "SYMBOLOGY_DATABAR_OMNI", "Databar Omnidirectional");
        public static final Symbology SYMBOLOGY_DATABAR_EXP = new SymbologyImpl(3853838690534364173L, "SYMBOLOGY_DATABAR_EXP", "Databar Expanded");
        public static final Symbology SYMBOLOGY_DATABAR_LTD = new SymbologyImpl(4975846487616064841L, "SYMBOLOGY_DATABAR_LTD", "Databar Limited");
        public static final Symbology SYMBOLOGY_DATAMATRIX = new SymbologyImpl(552616992538918206L, "SYMBOLOGY_DATAMATRIX", "Datamatrix");
        public static final Symbology SYMBOLOGY_DUTCH_POST = new SymbologyImpl(-8236058958564247428L, "SYMBOLOGY_DUTCH_POST", "Postal - Dutch");
        public static final Symbology SYMBOLOGY_GS1_128 = new SymbologyImpl(-6393073620414207778L, "SYMBOLOGY_GS1_128", "GS1-128 (EAN-128)");
        public static final Symbology SYMBOLOGY_EAN13 = new SymbologyImpl(1279584192434610713L, "SYMBOLOGY_EAN13", "EAN-13");
        public static final Symbology SYMBOLOGY_EAN8 = new SymbologyImpl(4952486635632914002L, "SYMBOLOGY_EAN8", "EAN-8");
        public static final Symbology SYMBOLOGY_GRIDMATRIX = new SymbologyImpl(251644771335521968L, "SYMBOLOGY_GRIDMATRIX", "Gridmatrix");
        public static final Symbology SYMBOLOGY_GS1_COMPOSITE = new SymbologyImpl(1433054113096435795L, "SYMBOLOGY_GS1_COMPOSITE", "GS1 Composite");
        public static final Symbology SYMBOLOGY_GS1_COMPOSITE_AB = new SymbologyImpl(-1180751927159354758L, "SYMBOLOGY_GS1_COMPOSITE_AB", "GS1 Composite AB");
        public static final Symbology SYMBOLOGY_GS1_COMPOSITE_C = new SymbologyImpl(2993687102324635107L, "SYMBOLOGY_GS1_COMPOSITE_C", "GS1 Composite C");
        public static final Symbology SYMBOLOGY_HAN_XIN = new SymbologyImpl(-668172832248688490L, "SYMBOLOGY_HAN_XIN", "Han Xin");
        public static final Symbology SYMBOLOGY_IATA_2OF5 = new SymbologyImpl(-228737803706385883L, "SYMBOLOGY_IATA_2OF5", "IATA 2 of 5");
        public static final Symbology SYMBOLOGY_NEC_2OF5 = new SymbologyImpl(8149561251997706625L, "SYMBOLOGY_NEC_2OF5", "NEC 2 of 5");
        public static final Symbology SYMBOLOGY_IDTAG = new SymbologyImpl(9124678302533899067L, "SYMBOLOGY_IDTAG", "ID Tag");
        public static final Symbology SYMBOLOGY_INFOMAIL = new SymbologyImpl(-8118409456349083052L, "SYMBOLOGY_INFOMAIL", "Infomail");
        public static final Symbology SYMBOLOGY_INT_2OF5 = new SymbologyImpl(6324911861504034677L, "SYMBOLOGY_INT_2OF5", "Interleaved 2 of 5");
        public static final Symbology SYMBOLOGY_ISBT128 = new SymbologyImpl(-2447789414241440608L, "SYMBOLOGY_ISBT128", "ISBT 128");
        public static final Symbology SYMBOLOGY_JAPAN_POST = new SymbologyImpl(-2506970490301344296L, "SYMBOLOGY_JAPAN_POST", "Postal - Japan");
        public static final Symbology SYMBOLOGY_KOREA_POST = new SymbologyImpl(2553337231116350610L, "SYMBOLOGY_KOREA_POST", "Postal - Korea");
        public static final Symbology SYMBOLOGY_MATRIX_2OF5 = new SymbologyImpl(-1447985832906008121L, "SYMBOLOGY_MATRIX_2OF5", "Matrix 2 of 5");
        public static final Symbology SYMBOLOGY_MAXICODE = new SymbologyImpl(-1467533854603994194L, "SYMBOLOGY_MAXICODE", "Maxicode");
        public static final Symbology SYMBOLOGY_MESA = new SymbologyImpl(5395696747718246122L, "SYMBOLOGY_MESA", "Mesa");
        public static final Symbology SYMBOLOGY_MICROPDF = new SymbologyImpl(2875705368659503360L, "SYMBOLOGY_MICROPDF", "MicroPDF");
        public static final Symbology SYMBOLOGY_MSI = new SymbologyImpl(7475023667429145170L, "SYMBOLOGY_MSI", "MSI");
        public static final Symbology SYMBOLOGY_OCR = new SymbologyImpl(9158615269990119907L, "SYMBOLOGY_OCR", "OCR");
        public static final Symbology SYMBOLOGY_PDF417 = new SymbologyImpl(-3529531874015683558L, "SYMBOLOGY_PDF417", "PDF417");
        public static final Symbology SYMBOLOGY_PLESSEY = new SymbologyImpl(1017251330240897220L, "SYMBOLOGY_PLESSEY", "Plessey");
        public static final Symbology SYMBOLOGY_POSICODE = new SymbologyImpl(-5239842464369478893L, "SYMBOLOGY_POSICODE", "Posicode");
        public static final Symbology SYMBOLOGY_QR = new SymbologyImpl(6981693550894262652L, "SYMBOLOGY_QR", "QR Code");
        public static final Symbology SYMBOLOGY_STRAIGHT_2OF5 = new SymbologyImpl(5961302321459145259L, "SYMBOLOGY_STRAIGHT_2OF5", "Standard 2 of 5");
        public static final Symbology SYMBOLOGY_SWEDEN_POST = new SymbologyImpl(6726640338905097517L, "SYMBOLOGY_SWEDEN_POST", "Postal - Sweden");
        public static final Symbology SYMBOLOGY_TELEPEN = new SymbologyImpl(6966237050014743969L, "SYMBOLOGY_TELEPEN", "Telepen");
        public static final Symbology SYMBOLOGY_TLC39 = new SymbologyImpl(-5517919942273091139L, "SYMBOLOGY_TLC39", "TLC39");
        public static final Symbology SYMBOLOGY_TRIOPTIC = new SymbologyImpl(-6530323960394849217L, "SYMBOLOGY_TRIOPTIC", "Trioptic");
        /**
         * The second string, "UK Postal", drops the bracketed RM4SCC part of the full name.
         */
        public static final Symbology SYMBOLOGY_UK_POST = new SymbologyImpl(2735704005964452685L, "SYMBOLOGY_UK_POST", "Postal - UK (RM4SCC)", "UK Postal");
        public static final Symbology SYMBOLOGY_UPCA = new SymbologyImpl(-8947136386075554016L, "SYMBOLOGY_UPCA", "UPC-A");
        public static final Symbology SYMBOLOGY_UPCE1 = new SymbologyImpl(-6190819837964205987L, "SYMBOLOGY_UPCE1", "UPC-E1");
        public static final Symbology SYMBOLOGY_UPCE = new SymbologyImpl(-959652676230418238L, "SYMBOLOGY_UPCE", "UPC-E");
        public static final Symbology SYMBOLOGY_USPS_INTELLIGENT_MAIL = new SymbologyImpl(-1479313391885438096L, "SYMBOLOGY_USPS_INTELLIGENT_MAIL", "Postal - US (Intelligent Mail)", "Intelligent Mail");
        public static final Symbology SYMBOLOGY_USPS_PLANET = new SymbologyImpl(7657016979274961508L, "SYMBOLOGY_USPS_PLANET", "Postal - US (PLANET)", "PLANET");
        /**
         * Last of the three US postal entries. Each has a full "Postal - US (...)" name and only
         * the bracketed term as its second string.
         */
        public static final Symbology SYMBOLOGY_USPS_POSTNET = new SymbologyImpl(4432651196140199764L, "SYMBOLOGY_USPS_POSTNET", "Postal - US (POSTNET)", "POSTNET");
    }

    /**
     * Each setting's kind of value is fixed when it is built. Most pass a Constants.Types entry,
     * CAPTURE_MODE passes a ChoiceImpl holding its allowed strings, and ENABLE_ALL and DISABLE_ALL
     * pass Types.VOID.
     */
    public static interface Settings
    {
        /**
         * The allowed values come from a new String array with exactly two entries, "Barcode" and
         * "Image", in that order.
         */
        public static final Setting CAPTURE_MODE = new SettingImpl(1451815057779429477L, "CAPTURE_MODE", "Capture Mode", new SettingImpl.ChoiceImpl(new String[] {"Barcode", "Image"}));
        public static final Setting CONVERT_TO_UPCA = new SettingImpl(3933735103392750043L, "CONVERT_TO_UPCA", "Convert To UPC-A", Constants.Types.BOOLEAN);
        /**
         * Unlike CONVERT_TO_UPCA above, this one passes the second string, and both strings hold
         * the same "Convert To EAN-13" text.
         */
        public static final Setting CONVERT_TO_EAN13 = new SettingImpl(-4301790369704579380L, "CONVERT_TO_EAN13", "Convert To EAN-13", "Convert To EAN-13", Constants.Types.BOOLEAN);
        /**
         * The constant names no symbology. To learn which Symbology groups list it, call
         * getSymbologySettings for each one.
         */
        public static final Setting SEND_CHECK_DIGIT = new SettingImpl(-5515360257897372979L, "SEND_CHECK_DIGIT", "Transmit Check Digit", Constants.Types.BOOLEAN);
        /**
         * Here and in SEND_START_STOP below, the full name says "Transmit" and the shorter second
         * string says "Send". The key is still the field name in both cases.
         */
        public static final Setting SEND_LEADING_ZERO = new SettingImpl(-1379979253241266975L, "SEND_LEADING_ZERO", "Transmit Leading Zero", "Send Leading Zero", Constants.Types.BOOLEAN);
        public static final Setting VERIFY_CHECK_DIGIT = new SettingImpl(3641838639458934890L, "VERIFY_CHECK_DIGIT", "Verify Check Digit", Constants.Types.BOOLEAN);
        public static final Setting SEND_NUMBER_SYSTEM = new SettingImpl(1648399793413201627L, "SEND_NUMBER_SYSTEM", "Transmit Number System", Constants.Types.BOOLEAN);
        public static final Setting SEND_START_STOP = new SettingImpl(-3618535005460561696L, "SEND_START_STOP", "Transmit Start/Stop Characters", "Send Start/Stop Chars", Constants.Types.BOOLEAN);
        public static final Setting FULL_ASCII_MODE = new SettingImpl(-192159564369358907L, "FULL_ASCII_MODE", "Full ASCII Mode", Constants.Types.BOOLEAN);
        /**
         * Typed VOID rather than BOOLEAN, so, unlike the settings above, its declaration carries
         * no true/false value type. DISABLE_ALL below is declared the same way.
         */
        public static final Setting ENABLE_ALL = new SettingImpl(-280008650074185045L, "ENABLE_ALL", "Enable All Symbologies", Constants.Types.VOID);
        public static final Setting DISABLE_ALL = new SettingImpl(-4599725068848952893L, "DISABLE_ALL", "Disable All Symbologies", Constants.Types.VOID);
    }
}
