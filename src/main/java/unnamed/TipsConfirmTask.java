package unnamed;

/**
 * Action run by the confirm button of DialogUtils.showTipsDialog.
 */
public interface TipsConfirmTask extends Runnable {
}
