/*
 * Builds, only when invoke runs, a value chosen by index from the stored count: text messages for
 * indexes 0, 1, 2, 3, 5 and 7, and an object built from count for 4, 6 and every other index.
 */
package app.usecase;

import app.dispatch3.TipsLambda;

import app.effects.UpdateScope;

public final class LazyMessageSupplier implements vc.a_2 {
    public final int count;
	public final int index;

    public LazyMessageSupplier(int count, int index) {
        this.count =count;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0:
                // Reports the remaining times as 5 minus count: count 3 gives "modifyNameTimes: 3,
                // leftTime: 2", and a count above 5 gives a negative leftTime.
                return "modifyNameTimes: " + count + ", leftTime: " + (5 - count);
            case 1:
                return "打卡日志,存在同类型的日志,更新该日志, updateCount: " + count;
            case 2:
                return "删除了习惯操作日志: " + count + " 条";
            case 3:
                return "AppWidgetConfigureActivity onCreate appWidgetId: " + count;
            case 4:
                return new TipsLambda(count, 0);
            case 5:
                return "days: " + count;
            case 6:
                return new app.di3.NumberPickerState(count);
            case 7:
                return "codeBeenAlert: " + count + ", currentVersion: (41,2.1.0)";
            // Index 8 and any index outside 0 to 7, negatives included, land here.
            default:
                return new UpdateScope(count);
        }
    }
}
