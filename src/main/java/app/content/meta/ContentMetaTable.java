package app.content.meta;

import f.h.q;
import f.i.a.a.f.e.l_2;
import f.i.a.a.f.e.n_2;

/**
 * Maps Content to the `Content` table that ContentMeta2 and FallbackMetaModel point to by
 * `objectID`. The image bytes are not stored; the image files are named by imageId and
 * blockImageId.
 */
public final class ContentMetaTable extends f.i.a.a.g.e_2<Content> {

    public static final f.i.a.a.f.e.o.b_2<Long> ID = new f.i.a.a.f.e.o.b_2<>(Content.class, "id");

    public ContentMetaTable(f.i.a.a.a.c databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final String s() {
        return "`Content`";
    }

    @Override
    public final String q() {
        return "INSERT INTO `Content`(`objectId`,`title`,`body`,`url`,`timestamp`,`sourceName`,`provider`,`imageId`,`blockImageId`,`blockUrl`,`type`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String m() {
        return "INSERT INTO `Content`(`id`,`objectId`,`title`,`body`,`url`,`timestamp`,`sourceName`,`provider`,`imageId`,`blockImageId`,`blockUrl`,`type`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String v() {
        return "UPDATE `Content` SET `id`=?,`objectId`=?,`title`=?,`body`=?,`url`=?,`timestamp`=?,`sourceName`=?,`provider`=?,`imageId`=?,`blockImageId`=?,`blockUrl`=?,`type`=?,`state`=? WHERE `id`=?";
    }

    @Override
    public final String o() {
        return "DELETE FROM `Content` WHERE `id`=?";
    }

    @Override
    public final String n() {
        return "CREATE TABLE IF NOT EXISTS `Content`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `objectId` INTEGER, `title` TEXT, `body` TEXT, `url` TEXT, `timestamp` INTEGER, `sourceName` TEXT, `provider` TEXT, `imageId` INTEGER, `blockImageId` INTEGER, `blockUrl` TEXT, `type` INTEGER, `state` INTEGER)";
    }

    @Override
    public final Class<Content> b() {
        return Content.class;
    }

    @Override
    public void A(Content model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public Number l(Content model) {
        return model.id;
    }

    @Override
    public final f.i.a.a.f.h.c<Content> j() {
        return new f.i.a.a.f.h.a<>();
    }

    @Override
    public void f(f.i.a.a.g.h.d_2 statement, Content model) {
        statement.a(1, model.id);
    }

    @Override
    public void h(f.i.a.a.g.h.d_2 statement, Content model) {
        statement.a(1, model.id);
        g(statement, model, 1);
    }

    @Override
    public final void g(f.i.a.a.g.h.d_2 statement, Content model, int start) {
        statement.a(start + 1, model.objectId);
        statement.d(start + 2, model.title);
        statement.d(start + 3, model.body);
        statement.d(start + 4, model.url);
        statement.a(start + 5, model.timestamp);
        statement.d(start + 6, model.sourceName);
        statement.d(start + 7, model.provider);
        statement.a(start + 8, model.imageId);
        statement.a(start + 9, model.blockImageId);
        statement.d(start + 10, model.blockUrl);
        statement.a(start + 11, model.type);
        statement.a(start + 12, model.state);
    }

    @Override
    public void i(f.i.a.a.g.h.d_2 statement, Content model) {
        h(statement, model);
        statement.a(14, model.id);
    }

    @Override
    public boolean a(Content model, f.i.a.a.g.h.g_2 wrapper) {
        return model.id > 0 && new n_2(new f.i.a.a.f.e.e_2<Content>(q.J0(), Content.class), new l_2[]{c(model)}).c(wrapper);
    }

    @Override
    public final f.i.a.a.f.e.j_2 c(Content model) {
        f.i.a.a.f.e.j_2 condition = new f.i.a.a.f.e.j_2();
        condition.l("AND", ID.b(model.id));
        return condition;
    }

    @Override
    public void d(f.i.a.a.g.h.h_2 cursor, Content model) {
        model.id = cursor.e("id");
        model.objectId = cursor.e("objectId");
        model.title = cursor.f("title");
        model.body = cursor.f("body");
        model.url = cursor.f("url");
        model.timestamp = cursor.e("timestamp");
        model.sourceName = cursor.f("sourceName");
        model.provider = cursor.f("provider");
        model.imageId = cursor.e("imageId");
        model.blockImageId = cursor.e("blockImageId");
        model.blockUrl = cursor.f("blockUrl");
        model.type = cursor.d("type");
        model.state = cursor.d("state");
    }

    @Override
    public Content e() {
        return new Content();
    }
}
