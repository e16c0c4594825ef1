package app;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;

/** The first commit's fixed-number tables hold the numbers that aapt gives the same names. */
public class ResourceTablesTest {

    @Test
    public void tablesMatchR() throws Exception {
        assertEquals(app.lockscreen.ViewIds.title, R.id.title);
        int compared = 0;
        compared += compare(app.lockscreen.ViewIds.class, "id");
        compared += compare(app.lockscreen.DrawableIds.class, "drawable");
        compared += compare(app.lockscreen.FeatureResources.class, "bool");
        compared += compare(app.lockscreen.MainIconIds.class, "menu");
        compared += compare(app.sdk.BooleanResources.class, "bool");
        compared += compare(app.sdk.DrawableResources.class, "drawable");
        compared += compare(app.sdk.MiscResources.class, "xml");
        compared += compare(app.resources.Dimens.class, "dimen");
        System.out.println(compared + " table numbers match R");
    }

    private static int compare(Class<?> table, String type) throws Exception {
        Class<?> r = Class.forName("app.R$" + type);
        int n = 0;
        for (Field f : table.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
            Field same;
            try {
                same = r.getField(f.getName());
            } catch (NoSuchFieldException e) {
                continue;   // no resource of that name yet
            }
            assertEquals(table.getSimpleName() + "." + f.getName(), f.getInt(null), same.getInt(null));
            n++;
        }
        return n;
    }
}
