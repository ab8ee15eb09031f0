package cn.brimetec.chat.kit;

/**
 * The ids of {@link R} as constants for ButterKnife's annotations.
 */
public final class R2 {
    public static final class id {
        public static final int actionButton = R.id.actionButton;
        public static final int checkbox = R.id.checkbox;
        public static final int deliveryProgressBar = R.id.deliveryProgressBar;
        public static final int errorLinearLayout = R.id.errorLinearLayout;
        public static final int groupNameTextView = R.id.groupNameTextView;
        public static final int groupReceiptFrameLayout = R.id.groupReceiptFrameLayout;
        public static final int imageView = R.id.imageView;
        public static final int nameTextView = R.id.nameTextView;
        public static final int portraitImageView = R.id.portraitImageView;
        public static final int progressBar = R.id.progressBar;
        public static final int readProgressBar = R.id.readProgressBar;
        public static final int singleReceiptImageView = R.id.singleReceiptImageView;
        public static final int timeTextView = R.id.timeTextView;
        public static final int toolbar = R.id.toolbar;
    }
}
