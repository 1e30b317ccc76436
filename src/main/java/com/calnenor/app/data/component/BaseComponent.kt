/*
 * Empty abstract base type that component models such as ArticleTeaser extend.
 */
package com.calnenor.app.data.component

abstract class BaseComponent
