// Stand-in for DBFlow 4's RXModelAdapter (obfuscated f.i.a.a.e.b.e): the Rx side of a ModelAdapter.
package f.i.a.a.e.b;

public class e_2<T> {

    public final f.i.a.a.g.e_2<T> modelAdapter;

    public e_2(f.i.a.a.g.e_2<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public boolean save(T model) {
        return modelAdapter.save(model);
    }
}
