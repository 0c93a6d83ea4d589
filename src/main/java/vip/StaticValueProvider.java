/*
 * Returns one fixed value per `kind`, chosen when the object is built: Chinese log messages,
 * shared singletons, serializers, or `SQLiteDatabase` methods found through reflection. Each call
 * recomputes its value, so the reflective branches do their lookups again every time they are
 * invoked.
 */
package vip;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;

import studio.galvelio.melsaro.ui.main.character.CharacterScreenDestination;
import studio.galvelio.melsaro.ui.main.completeTask.CompleteTaskListScreenDestination;

public final class StaticValueProvider implements vc.a_2 {

    public final int kind;

    public StaticValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Method declaredMethod = null;
        switch (this.kind) {
            case 0:
                // Cases 0 to 7 and the default return constant message text about pending-order
                // checks, reporting the install id, and update reminders.
                return "没有查询到有支付成功,但是查询支付结果失败的订单号";
            case 1:
                return "appInstallId 为空, 发送安装事件到服务器";
            case 2:
                return "appInstallId 发送到服务器失败";
            case 3:
                return "appInstallId 不为空, 不需要发送安装事件了";
            case 4:
                return "该版本更新已经提醒过了";
            case 5:
                return "提醒用户此次的更新内容";
            case 6:
                return "没有最新的版本";
            case 7:
                return "有最新的版本";
            case 8: {
                // reading the field initialises its holder class first
                e1.f0_2 local = y.a1_2.a;
                return y.j0_2.a;
            }
            case 9:
                return new y.n1_2();
            case 10: {
                // The IO dispatcher is fetched but not used, and the branch returns `dg.d_2.b`.
                dg.e_2 dispatcher = kotlinx.coroutines.Dispatchers.getIO();
                return dg.d_2.b;
            }
            case 11: {
                // Only reading the field has any effect here, and the branch returns null.
                e1.f0_2 local = y0.e0_2.a;
                return null;
            }
            case 12:
                return y0.u0_2.b;
            case 13:
                try {
                    // `getThreadSession` is hidden, so it is made accessible; any failure,
                    // including a missing method, gives null instead of an exception.
                    Method declaredMethod2 = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    declaredMethod2.setAccessible(true);
                    return declaredMethod2;
                } catch (Throwable e) {
                    return null;
                }
            case 14:
                try {
                    // Finds `beginTransaction(int, SQLiteTransactionListener, int,
                    // CancellationSignal)` on the return type of the method held by `y6.b_2.d`;
                    // the result stays null if that method or its return type is null.
                    Method method = (Method) ((fc.j_2) y6.b_2.d).getValue();
                    if (method != null) {
                        Class<?> returnType = method.getReturnType();
                        if (returnType != null) {
                            declaredMethod = returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                        }
                    }
                    return declaredMethod;
                } catch (Throwable e) {
                    return null;
                }
            case 15:
                return CharacterScreenDestination.genderSerializer();
            case 16: {
                e1.z2_2 local = z7.r_2.a;
                return z7.a_2.a;
            }
            case 17:
                return z7.m_2.a;
            case 18:
                return CompleteTaskListScreenDestination.createSerializer();
            default:
                return "用户已经加入了BOSS挑战";
        }
    }
}
