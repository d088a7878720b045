/*
 * Passes both builders to g52.a.c and casts the result of we3.d to e80.
 */
package unnamed;

public abstract class AdRequestFactory implements jk3 {

    public static e80 create(d70.a adRequestBuilder, u30 configBuilder) {
        return (e80) we3.d(g52.a.c(adRequestBuilder, configBuilder));
    }

}
