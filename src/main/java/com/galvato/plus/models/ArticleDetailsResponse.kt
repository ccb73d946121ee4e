/*
 * Pairs one article with the list of articles linked to it.
 */
package com.galvato.plus.models

data class ArticleDetailsResponse(
    var articles : Article,
    var linkedArticles : List<Article>
)
