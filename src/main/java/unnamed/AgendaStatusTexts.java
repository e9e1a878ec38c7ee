/*
 * Maps an appointment status code to display texts and flags for the agenda screens. Each method
 * is a separate switch over the same codes 1 to 5, 7, 8, 60 and 61. Codes outside a switch fall
 * back to "未知", an empty string, false or -1, depending on the method.
 */
package unnamed;

/**
 * 约看状态下填入的文字
 */
public class AgendaStatusTexts {
    /**
     * Codes 2 and 3 share "待看房", and codes 4 and 5 share "未看房".
     */
    public static String getStatusText(int value) {
        switch (value) {
            case 1:
                return "待确认";
            case 2:
                return "待看房";
            case 3:
                return "待看房";
            case 4:
                return "未看房";
            case 5:
                return "未看房";
            case 7:
                return "已改期";
            case 8:
                return "已取消";
            case 60:
                return "待评价";
            case 61:
                return "已评价";
            default:
                return "未知";
        }
    }

    /**
     * True only for codes 1 and 60.
     */
    public static boolean isPendingConfirm(int value) {
        switch (value) {
            case 1:
                return true;
            case 60:
                return true;
        }
        return false;
    }

    /**
     * Codes 1, 2, 3, 60 and 61 give 1; codes 4, 5, 7 and 8 give 0; any other code gives -1.
     */
    public static int getDisplayCategory(int value) {
        switch (value) {
            case 1:
            case 2:
            case 3:
            case 60:
            case 61:
                return 1;
            case 4:
                return 0;
            case 5:
                return 0;
            case 7:
                return 0;
            case 8:
                return 0;
            default:
                return -1;
        }
    }

    /**
     * For every known code this is the opposite of getDisplayCategory: the codes that give 1 there
     * give 0 here, and the reverse, while unknown codes give -1 in both.
     */
    public static int getActionFlag(int value) {
        switch (value) {
            case 1:
            case 2:
            case 3:
            case 60:
            case 61:
                return 0;
            case 4:
            case 5:
            case 7:
            case 8:
                return 1;
            default:
                return -1;
        }

    }

    /**
     * Like getActionFlag, but code 61 is split off into a third group 2, so "已评价" ranks after the
     * 4, 5, 7 and 8 group.
     */
    public static int getPriority(int value) {

        switch (value) {
            case 1:
            case 2:
            case 3:
            case 60:
                return 0;
            case 4:
            case 5:
            case 7:
            case 8:
                return 1;
            case 61:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * True for codes 2, 3 and 60; code 1 is not included even though it also counts as pending in
     * isPendingConfirm.
     */
    public static boolean isPendingViewing(int value) {
        switch (value) {
            case 2:
                return true;
            case 3:
                return true;
            case 60:
                return true;
            default:
                return false;
        }
    }

    /**
     * Puts the house count into a status-specific sentence; for example code 7 with num 2 gives
     * "本次改期2套房源". Unknown codes yield an empty string.
     */
    public static String getRecordSummary(int value, int num) {
        switch (value) {
            case 1:
                return "本次约看" + num + "套房源";
            case 2:
                return "本次约看" + num + "套房源";
            case 3:
                return "本次约看" + num + "套房源";
            case 4:
                return "本次未看" + num + "套房源";
            case 5:
                return "本次未看" + num + "套房源";
            case 7:
                return "本次改期" + num + "套房源";
            case 8:
                return "本次取消" + num + "套房源";
            case 60:
                return "本次已看" + num + "套房源";
            case 61:
                return "本次已看" + num + "套房源";
        }
        return "";
    }

    /**
     * Only codes 4, 7 and 8 produce a note; every other code, known or not, gives an empty string.
     */
    public static String getRecordNote(int value) {
        switch (value) {
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
            case 4:
                return "未看记录";
            case 5:
                return "";
            case 7:
                return "改期记录";
            case 8:
                return "取消记录";
            case 60:
                return "";
            case 61:
                return "";
        }
        return "";
    }

}
