package com.tornerex.app217094.Mvvm.model.response.ReviewSubmit

/**
 * The store's answer to a new review.
 */
class SubmitReviewSubmitResponse
