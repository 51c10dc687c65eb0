package com.talsarex.gotractor;

/**
 * Marks the classes that set Box2D collision filters by hand (category and mask bits), so their
 * bit choices can be found and kept consistent.
 */
public interface FiltersOk {

}
